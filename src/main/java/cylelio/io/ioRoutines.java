/*
 * Static helpers that read or write a whole file in one call. Text goes as lines through the
 * default charset, or as a single string in the modified UTF-8 form of DataInput and DataOutput.
 */
package cylelio.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class ioRoutines { // Only static methods, accessed via the class name
    private ioRoutines(){}      // The constructor is private so that the class cannot be instantiated.

    /**
     * Lines are rejoined with the platform line separator, so a file without a final newline gains
     * one, and CRLF or LF endings become the platform's.
     */
    public static String readfile(String filename) throws IOException, FileNotFoundException{
        BufferedReader bReader    = new BufferedReader(new FileReader(filename));
        StringBuffer   outputBuff = new StringBuffer();
        // Each reader and writer below is closed also when a read or write fails.
        try{
        String         line       = bReader.readLine();
        String         newline    = System.getProperty("line.separator");

        while(line!=null){
            outputBuff.append(line + newline);
            line        = bReader.readLine();
        }
        }finally{
        bReader.close();
        }
        return outputBuff.toString();
    }

    public static void writefile(String filename,String data) throws IOException{
        // An existing file is overwritten, and data is written exactly as given.
        BufferedWriter bWriter = new BufferedWriter(new FileWriter(filename));
        try{
        bWriter.write(data,0,data.length());
        }finally{
        bWriter.close();
        }
    }

    /**
     * Reads only the first length-prefixed string; bytes after it are ignored.
     */
    public static String readUTF(String filename) throws IOException, FileNotFoundException{
        DataInputStream dis  = new DataInputStream(new BufferedInputStream(new FileInputStream(filename)));
        String          data;
        try{
        data = dis.readUTF();
        }finally{
        dis.close();
        }
        return data;
    }

    /**
     * The two-byte length prefix limits the encoded string to 65535 bytes; longer data throws
     * UTFDataFormatException.
     */
    public static void writeUTF(String filename,String data) throws IOException{
        DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(filename)));
        try{
        dos.writeUTF(data);
        }finally{
        dos.close();
        }
    }
}
