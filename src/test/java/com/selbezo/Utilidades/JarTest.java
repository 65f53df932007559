/*
 * Builds a jar once per test class and uses it to test reading jar entries, loading and calling
 * classes that exist only inside the jar, creating instances by alias from Clases.properties, and
 * copying a resource out of the jar. creaJar compiles two classes at run time, packs them with a
 * properties file, a 3000-byte text entry and a small XML, then deletes the loose class files.
 * After each test the class loader held by GeneradorDinamicoClases is reset, so no test reuses a
 * loader set by another.
 */
package com.selbezo.Utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarTest {

    /**
     * As a ClassRule, one folder is shared by all the tests in the class, matching the static jar
     * that creaJar builds once.
     */
    @ClassRule
    public static TemporaryFolder carpeta = new TemporaryFolder();

    private static String jar;
    /**
     * At 3000 bytes, the entry needs more than one 1024-byte read in recursosDelJar.
     */
    private static byte[] datos = new byte[3000];

    // Un jar con dos clases que no están en el classpath, Clases.properties, un texto y un XML
    @BeforeClass
    public static void creaJar() throws Exception {
        File fuentes = carpeta.newFolder("pk");
        Files.write(new File(fuentes, "Hola.java").toPath(),
            "package pk; public class Hola { public String saluda(String a) { return \"hola \" + a; } }".getBytes());
        Files.write(new File(fuentes, "Saludo.java").toPath(),
            "package pk; public class Saludo { String n; public Saludo() { this(\"nadie\"); } public Saludo(String n) { this.n = n; } public String saluda() { return \"hola \" + n; } }".getBytes());
        // An exit code of 0 means both sources compiled; getSystemJavaCompiler returns null when
        // no compiler is available, as on a runtime without the JDK tools.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", carpeta.getRoot().getPath(),
            fuentes.getPath() + "/Hola.java", fuentes.getPath() + "/Saludo.java"));

        Arrays.fill(datos, (byte) 'd');
        jar = carpeta.getRoot().getPath() + "/prueba.jar";
        JarOutputStream js = new JarOutputStream(new FileOutputStream(jar));
        añade(js, "pk/Hola.class", Files.readAllBytes(new File(fuentes, "Hola.class").toPath()));
        añade(js, "pk/Saludo.class", Files.readAllBytes(new File(fuentes, "Saludo.class").toPath()));
        añade(js, "Clases.properties", "lista=java.util.ArrayList\n".getBytes());
        añade(js, "datos.txt", datos);
        añade(js, "datos.xml", "<datos><T><Entrada Clave=\"1\">uno</Entrada></T></datos>".getBytes());
        js.close();
        // With the compiled classes gone from the temporary folder, pk.Hola and pk.Saludo can only
        // be reached through the jar.
        new File(fuentes, "Hola.class").delete();
        new File(fuentes, "Saludo.class").delete();
    }

    /**
     * Each entry is opened, written in full and closed before the next one begins.
     */
    private static void añade(JarOutputStream js, String nombre, byte[] contenido) throws Exception {
        js.putNextEntry(new JarEntry(nombre));
        js.write(contenido);
        js.closeEntry();
    }

    @After
    public void sinCargador() {
        // Clears the static class loader so each test loads from the jar anew.
        GeneradorDinamicoClases.setClassLoader(null);
    }

    @Test
    public void recursosDelJar() throws Exception {
        LectorFicheroJar lector = new LectorFicheroJar(jar);
        InputStream is = lector.getInputStream("datos.txt");
        byte[] leido = new byte[4000];
        // A 1024-byte read returns exactly 1024 bytes, and asking for 4000 next returns only the
        // 1976 bytes that remain.
        assertEquals(1024, is.read(leido, 0, 1024));
        assertEquals(3000 - 1024, is.read(leido, 0, 4000));
        assertNotNull(lector.getInputSource("datos.txt").getByteStream());
        // A missing entry, or a missing jar file, yields null instead of throwing.
        assertNull(lector.getInputStream("no.txt"));
        assertNull(lector.getInputSource("no.txt"));
        assertNull(new LectorFicheroJar(carpeta.getRoot().getPath() + "/no.jar").getInputStream("datos.txt"));

        GestorDatosXml gestor = new GestorDatosXml();
        // The XML is loaded from the jar entry, and getRegistro finds the Entrada with Clave 1
        // under T.
        assertTrue(gestor.setRecursoDeJar(jar, "datos.xml", true));
        assertEquals("uno", gestor.getRegistro("T", "1"));
    }

    @Test
    public void claseDeUnJarPorRutaAbsolutaYRelativa() {
        Object hola = GeneradorDinamicoClases.loadClassFromJarFile(jar, "pk.Hola");
        assertEquals("pk.Hola", hola.getClass().getName());
        // The result list holds a success flag followed by the method's return value; a method
        // that does not exist gives null.
        ArrayList res = GeneradorDinamicoClases.ejecutaMetodoDeClase(hola, "saluda", new Class[] {String.class}, new Object[] {"ana"});
        assertEquals(Arrays.asList(Boolean.TRUE, "hola ana"), res);
        assertNull(GeneradorDinamicoClases.ejecutaMetodoDeClase(hola, "noExiste", new Class[0], new Object[0]));

        // A path relative to the working directory must resolve to the same jar.
        String relativa = Paths.get("").toAbsolutePath().relativize(Paths.get(jar)).toString();
        assertNotNull(GeneradorDinamicoClases.loadClassFromJarFile(relativa, "pk.Hola"));
        assertNotNull(FuncionesUtiles.getClase("pk.Hola", jar));
    }

    @Test
    public void claseConParametrosDelConstructor() {
        // The argument types choose the constructor: a String selects Saludo(String), while an
        // Integer matches none and yields null.
        Object saludo = GeneradorDinamicoClases.loadClassFromJarFile(jar, "pk.Saludo", new Object[] {"eva"});
        assertEquals("hola eva", GeneradorDinamicoClases.ejecutaMetodoDeClase(saludo, "saluda", new Class[0], new Object[0]).get(1));
        assertNull(GeneradorDinamicoClases.loadClassFromJarFile(jar, "pk.Saludo", new Object[] {new Integer(1)}));
    }

    @Test
    public void clasesPropertiesYClaseQueNoExiste() {
        GeneradorDinamicoClases generador = new GeneradorDinamicoClases(jar);
        // The alias "lista" maps through Clases.properties to java.util.ArrayList; an alias that
        // is not listed gives null.
        assertTrue(generador.crearInstanciaClase("lista") instanceof ArrayList);
        assertNull(generador.crearInstanciaClase("otra"));
        assertNull(FuncionesUtiles.getClase("pk.NoExiste", jar));
    }

    @Test
    public void recursoComoFicheroODelJar() throws Exception {
        File copia = new File(carpeta.getRoot(), "copia.txt");
        // With a jar path the name is read as a jar entry; with an empty jar path it is opened as
        // a plain file.
        assertTrue(FuncionesUtiles.copyFile(FuncionesUtiles.getRecurso("datos.txt", jar), copia));
        assertEquals(3000, Files.readAllBytes(copia.toPath()).length);
        InputStream is = FuncionesUtiles.getRecurso(copia.getPath(), "");
        assertEquals('d', is.read());
        is.close();
        assertNull(FuncionesUtiles.getRecurso("no.txt", jar));
    }
}
