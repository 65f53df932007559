/*
 * Extends FileWriter with writeln overloads that write their argument followed by the line
 * separator, and with a byte-array write that turns each byte into a char. The constructors only
 * forward to FileWriter.
 */
package com.selbezo.Utilidades;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;

public class FileWriterAEAT extends FileWriter
{

    /**
     * Read from the line.separator system property once per writer, so output uses the platform's
     * line ending.
     */
    private String NewLine = System.getProperty("line.separator");

    public FileWriterAEAT(File file) throws IOException
    {
        super(file);
    }

    public FileWriterAEAT(File file, boolean append) throws IOException
    {
        super(file, append);
    }

    public FileWriterAEAT(FileDescriptor fd) throws IOException
    {
        super(fd);
    }

    public FileWriterAEAT(String fileName) throws IOException
    {
        super(fileName);
    }

    public FileWriterAEAT(String fileName, boolean append) throws IOException
    {
        super(fileName, append);
    }

    public void writeln(char[] cbuf) throws IOException
    {
        write(cbuf);
        write(NewLine);
    }

    public void writeln(char[] cbuf,  int off,  int len) throws IOException
    {
        write(cbuf, off, len);
        write(NewLine);
    }

    public void writeln(int c) throws IOException
    {
        write(c);
        write(NewLine);
    }

    public void writeln() throws IOException
    {
        write(NewLine);
    }

    public void writeln(String str) throws IOException
    {
        write(str);
        write(NewLine);
    }

    public void writeln(String str, int off, int len) throws IOException
    {
        write(str, off, len);
        write(NewLine);
    }

    public void write(byte[] bbuf) throws IOException
    {
        for(int I = 0; I<bbuf.length; I++){
            write( (char)bbuf[I] );
        }
    }


    public void writeln(byte[] bbuf) throws IOException
    {
        write(bbuf);
        write(NewLine);
    }
}
