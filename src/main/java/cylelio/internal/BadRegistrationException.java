/*
 * Checked exception for a failed registration, with or without a message.
 */
package cylelio.internal;

public class BadRegistrationException extends Exception {
    public BadRegistrationException(){
        super();
    }
    public BadRegistrationException(String message){
        super(message);
    }
}
