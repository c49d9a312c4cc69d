/*
 * Holds settings in a Hashtable and saves or loads the whole table as one Java-serialized object
 * in a file. ReadConfig replaces the table with the stored one. When the file is missing, it
 * writes the current table instead, so the file exists afterwards. The accessors pass straight
 * through to the table.
 */
package cylelio.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

public class ConfigureObject {
    private Hashtable data;
    private String    filename;
    public  ConfigureObject(String filename){
        this.data       = new Hashtable();
        this.filename   = filename;
    }
    /**
     * Returns true only when a stored table was read; a missing file, an unknown class or any IO
     * error returns false.
     */
    public boolean ReadConfig(){
        if(new File(this.filename).exists()){
            FileInputStream fis = null;
            try{
            fis                   = new FileInputStream(filename);
            ObjectInputStream ois = new ObjectInputStream(fis);
            data                  = (Hashtable)ois.readObject();
            ois.close();
            }catch(ClassNotFoundException e){
                System.err.println(e);
                // A file that cannot be read is not loaded, so the caller starts with defaults.
                return false;
            }catch(IOException ee){
                System.err.println(ee);
                return false;
            }finally{
                try{ if(fis!=null) fis.close(); }catch(IOException e){}
            }
            return true;
        }else{
            this.WriteConfig();
            return false;
        }
    }
    /**
     * Every key and value must be serializable, or the write fails with an IOException that is
     * only printed.
     */
    public void WriteConfig(){
        FileOutputStream fos = null;
        try{
            fos                    = new FileOutputStream(filename);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
            oos.close();
        }catch(IOException e){
            System.err.println(e);
        }finally{
            // A failed write closes the file too.
            try{ if(fos!=null) fos.close(); }catch(IOException e){}
        }
    }
    /**
     * Searches the values, not the keys, as Hashtable.contains does.
     */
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
     * Hashtable rejects a null key or value with a NullPointerException.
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
