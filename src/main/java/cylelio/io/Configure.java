/*
 * Keeps a fixed-length array of ints in memory and saves or loads it as a binary file of
 * consecutive big-endian ints, four bytes each. The array starts as zeros. ReadConfig fills it
 * from the file, or writes the current values out when the file does not exist yet. WriteConfig
 * overwrites the file with them.
 */
package cylelio.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Configure {
    private int    length;
    private int    data[];
    private String filename;
    public  Configure(String filename,int length){
        this.length     = length;
        this.data       = new int[this.length];
        for(int x=0;x<this.length;x++){
            this.data[x]= 0;
        }
        this.filename   = filename;
    }
    /**
     * Returns whether the file existed, not whether every value was read. A file shorter than
     * length ints stops at the first missing int and leaves the remaining entries as they were.
     */
    public boolean ReadConfig(){
        if(new File(this.filename).exists()){
            DataInputStream dis = null;
            try{
            dis = new DataInputStream(new FileInputStream(filename));
            for(int x=0;x<length;x++){
                this.data[x]    = dis.readInt();
            }
            dis.close();
            }catch(IOException e){
                System.err.println(e);
                return true;
            }finally{
                // A failed read closes the file too.
                try{ if(dis!=null) dis.close(); }catch(IOException e){}
            }
            return true;
        }else{
            // A missing file is created with the current values, so the next read finds it.
            this.WriteConfig();
            return false;
        }
    }
    public void WriteConfig(){
        DataOutputStream dos = null;
        try{
            dos = new DataOutputStream(new FileOutputStream(filename));
            for(int x=0;x<length;x++){
                dos.writeInt(this.data[x]);
            }
            dos.close();
        }catch(IOException e){
            System.err.println(e);
        }finally{
            // A failed write closes the file too.
            try{ if(dos!=null) dos.close(); }catch(IOException e){}
        }
    }
    public int getLength(){
        return this.length;
    }
    public void setLength(int length){
        // The data is resized too, keeping the values that fit; new entries are 0.
        int newData[] = new int[length];
        System.arraycopy(this.data, 0, newData, 0, Math.min(this.length, length));
        this.data   = newData;
        this.length = length;
    }
    /**
     * An index at or past length returns -1 instead of throwing.
     */
    public int getData(int item){
        if(item<length){
            return this.data[item];
        }else{
            return -1;
        }
    }
    public boolean setData(int data,int item){
        if(item<length){
            this.data[item]=data;
                return true;
        }else{
            return false;
        }
    }
}
