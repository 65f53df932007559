package com.selbezo.Utilidades;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.xml.sax.InputSource;

/**
 * Da los recursos de un fichero jar. El contenido se entrega en memoria, así que cada lectura
 * llena el bloque pedido mientras queden datos.
 */
public class JarResources {
    private String rutaJar = "";

    /**
     * Lanza una excepción si el jar no se puede leer.
     */
    public JarResources(String RutaJar) throws Exception
    {
        rutaJar = RutaJar;
        // The jar is opened and closed at once, so an unreadable jar fails here rather than at the
        // first resource request.
        new JarFile(rutaJar).close();
    }

    /**
     * Lanza una excepción si el jar no tiene ese recurso.
     */
    public InputStream getResourceInputStream(String nombreRecurso) throws Exception
    {
        // Each call reopens the jar. The whole entry is copied into memory, so the jar can be
        // closed in finally while the returned stream can still be read. A large resource takes
        // its full size in memory.
        JarFile jar = new JarFile(rutaJar);
        try {
            JarEntry entrada = jar.getJarEntry(nombreRecurso);
            if (entrada == null)
                throw new Exception("No existe el recurso " + nombreRecurso + " en " + rutaJar);

            InputStream Is = jar.getInputStream(entrada);
            ByteArrayOutputStream datos = new ByteArrayOutputStream();
            byte[] Buffer = new byte[1024];
            int leidos;
            while ((leidos = Is.read(Buffer)) != -1)
                datos.write(Buffer, 0, leidos);
            Is.close();

            return new ByteArrayInputStream(datos.toByteArray());
        }
        finally {
            jar.close();
        }
    }

    public InputSource getResourceInputSource(String nombreRecurso) throws Exception
    {
        return new InputSource(getResourceInputStream(nombreRecurso));
    }
}
