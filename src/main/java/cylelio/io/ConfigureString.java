/*
 * Keeps string settings in a Hashtable and stores them as a text file of key=value lines, read and
 * written through ioRoutines. ReadConfig rebuilds the table from the file, and WriteConfig writes
 * the current table over it.
 */
package cylelio.io;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class ConfigureString {
    private Hashtable data;
    private String    filename;
    public  ConfigureString(String filename){
        this.data       = new Hashtable();
        this.filename   = filename;
    }
    public boolean ReadConfig(){
        try{
            String         input      = ioRoutines.readfile(this.filename);
            // Splitting on both CR and LF handles either line ending and drops blank lines.
            StringTokenizer tokenizer = new StringTokenizer(input,"\r\n");
            // The table is replaced only after the file was read, so a failed read keeps the
            // current entries.
            this.data                 = new Hashtable();
            // Each line is split at its first "=", so a value may be empty or hold "=" itself; a
            // line without one is skipped.
            while(tokenizer.hasMoreTokens()){
                String line   = tokenizer.nextToken();
                int    equals = line.indexOf('=');
                if(equals>=0){
                    this.data.put(line.substring(0,equals),line.substring(equals+1));
                }
            }
            return true;
        }catch(FileNotFoundException fnfe){
              return false;
        }catch(IOException ioe){
            return false;
        }
    }
    /**
     * Lines follow the table's enumeration order, not insertion order. A key holding "=" or a
     * value holding a line break will not read back as written.
     */
    public boolean WriteConfig(){
        Enumeration     keys    = this.data.keys();
        Enumeration     items   = this.data.elements();
        StringBuffer    output  = new StringBuffer();
        while(keys.hasMoreElements()){
            output.append(keys.nextElement() + "=" + items.nextElement() + "\n");
        }
        try{
            ioRoutines.writefile(this.filename,output.toString());
        }catch(IOException ioe){
            return false;
        }
        return true;
    }
    public boolean contains(Object object){
        return this.data.contains(object);
    }
    public boolean containsKey(Object key){
        return this.data.containsKey(key);
    }
    public Object  getData(Object key){
        return this.data.get(key);
    }
    public boolean isEmpty(){
        return this.data.isEmpty();
    }
    /**
     * Values are written with toString and read back as Strings.
     */
    public Object putData(Object key,Object data){
        return this.data.put(key,data);
    }
    public Object removeData(Object item){
        return this.data.remove(item);
    }
    public int size(){
        return this.data.size();
    }
}
