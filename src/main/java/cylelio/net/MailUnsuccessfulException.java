/*
 * Checked exception, with or without a message, that the SMTP methods throw when a mail step
 * fails.
 */
package cylelio.net;

public class MailUnsuccessfulException extends Exception
{
    public MailUnsuccessfulException()
    {
        super();
    }

    public MailUnsuccessfulException(String msg)
    {
        super(msg);
    }

} // class MailUnsuccessfulException
