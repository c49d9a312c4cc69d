/*
 * Checked exception that carries an optional message.
 */
package cylelio.io;

public class NotDirectoryException extends Exception {
    public NotDirectoryException(){
        super();
    }
    public NotDirectoryException(String message){
        super(message);
    }
}
