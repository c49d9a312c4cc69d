package cylelio.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is used to send (via the Simple Mail Transfer Protocol)
 * electronic mail. For more information on SMTP, see rfc821.
 * 
 */
 

public class SMTP 
{
    public static int DEFAULT_SMTP_PORT = 25;
    public static final String EOL = "\r\n";

    private SMTP()
    {

    }


    /**
     * Method used to send electronic mail to a recipient via a 
     * SMTP mail server. The SMTP server must be listening on the 
     * SMTP default port 25.  
     * @param host Server host address.
     * @param from E-mail address of from.
     * @param to E-mail address of recipient.
     * @param mailer X-Mailer string (e.g., MS Outlook, CI Class Package, etc). If 
     *               this parameter is set null or ""
     *               a X-Mailer signature of CI Class Package is added.
     * @param subject E-mail message Subject line text.
     * @param text E-mail message text (e.g., a message). Note that a 
     *             "." character at the 
     *             beginning of the line is automatically doubled as
     *             per rfc821 by this method.
     * @exception MailUnsuccessfulException if e-mail is not delivered.
     * @exception IOException Indicates an I/O error with the server connection. 
     */
     
    public static void mail(String host, String from,
                            String to, 
                            String mailer, String subject, 
                            String text) 
                       throws MailUnsuccessfulException, IOException
    {
        Vector toList = new Vector();
        toList.addElement(to);
        // Wraps the single address in a Vector so the list overload does all the work, always on
        // port 25.
        SMTP.mail(host, SMTP.DEFAULT_SMTP_PORT, from, toList,
                  mailer, subject, text);
    }

    /**
     * Method used to send electronic mail to a recipient list via a 
     * SMTP mail server. The SMTP server must be listening to the given port.
     * @param host Server host address.
     * @param port SMTP server listener port.
     * @param from E-mail address of from.
     * @param toList Vector of String e-mail addresses of recipients.
     * @param mailer X-Mailer string (e.g., MS Outlook, CI Class Package, etc). If 
     *               this parameter is set null or ""
     *               a X-Mailer signature of CI Class Package is added.
     * @param subject E-mail message Subject line text.
     * @param text E-mail message text (e.g., a message). Note that a 
     *             "." character at the 
     *             beginning of the line is automatically doubled as
     *             per rfc821 by this method.
     * @exception MailUnsuccessfulException if e-mail is not delivered.
     * @exception IOException Indicates an I/O error with the server connection. 
     */
    public static void mail(String host, int port,
                            String from, Vector toList,
                            String mailer, String subject,
                            String text)  
                       throws MailUnsuccessfulException, IOException
    {
        Socket socket = null;
        DataInputStream in = null;
        DataOutputStream out = null;

        // Each step below reads one server reply and throws unless its code matches, so a failure
        // stops the sequence before later commands are sent.
        socket = SMTP.connect(host, port);
        in = SMTP.getInputStream(socket);
        out = SMTP.getOutputStream(socket);
        
        try
        {
        SMTP.transmitInit(in, out);
        SMTP.transmitFrom(in, out, from);
        SMTP.transmitTo(in, out, toList);
        // The text is the message body, so the blank line that ends the headers goes first.
        SMTP.transmitData(in, out, mailer, subject, SMTP.EOL+text);
        SMTP.disconnect(socket, in, out);
        }
        finally
        {
        // The socket is closed also when a step fails.
        socket.close();
        }
    } // mail

   /**
    * Connect to socket given by the server's host name and port number. 
    * @param host Server host address string.
    * @param port SMTP server listener port.
    * @exception MailUnsuccessfulException if socket connection failed.
    */

    public static Socket connect(String host, int port)
                  throws MailUnsuccessfulException
    {
        try
            {
                 return(new Socket(host, port));
            }
        catch (Exception e)
            {
                 // Any failure, including an unknown host, is reported as
                 // MailUnsuccessfulException with the cause's message appended.
                 throw new MailUnsuccessfulException("Socket connection to "
                                                                    + host
                                                                    + " failed! "
                                                                    + e.getMessage());
            }

    } // connect 

   /**
    * Get a data input stream for the given socket connnection.
    * @param socket Socket connection.
    * @exception MailUnsuccessfulException on I/O error.
    */
    public static DataInputStream getInputStream(Socket socket)
                                  throws MailUnsuccessfulException
   {
        try
        {
            return(new DataInputStream(
                                       new BufferedInputStream(
                                                               socket.getInputStream()
                                                              )
                                      )
                  );
        }
	catch (IOException e)
        {
            throw new MailUnsuccessfulException("Error opening input stream to server! "
                                                + e.getMessage());
        }
    } // getInputStream

   /**
    * Get a data output stream for the given socket connnection.
    * @param socket Socket connection.
    * @exception MailUnsuccessfulException on I/O error.
    */
    public static DataOutputStream getOutputStream(Socket socket)
    throws MailUnsuccessfulException
   {
       
        try
        {
            return(new DataOutputStream(
                                        new BufferedOutputStream(
                                                                 socket.getOutputStream()
                                                                )
                                       )
                  );
        }
        catch (IOException e)
        {
            throw new MailUnsuccessfulException("Error opening output stream to server! "
                                                + e.getMessage()
                                                );
        }
    } // getOutputStream
          
   /**
    * Initialize the SMTP session after connecting.  SMTP 
    * Command: HELO <local host> <EOL>
    * @param in Socket input stream.
    * @param out Socket output stream. 
    * @return Server response.
    * @exception MailUnsuccessfulException on error.
    * @exception IOException Indicates an I/O error with the server connection.
    */
    public static String transmitInit(DataInputStream in, DataOutputStream out)
                  throws MailUnsuccessfulException, IOException
    {
        // The server speaks first, so its 220 greeting must be read before HELO is sent.
        String response = SMTP.getResponse(in);
        SMTP.checkResponse(response, "220");
        
        // HELO names the local host, and lines end with CRLF as rfc821 requires.
        out.writeBytes("HELO "+InetAddress.getLocalHost().getHostName()+SMTP.EOL);
        out.flush();
        response = SMTP.getResponse(in);
        SMTP.checkResponse(response, "250");
                  
        return response;
    } // transmitInit

   /**
    * Send to SMTP server the "from" e-mail address. SMTP 
    * Command: MAIL FROM: <from> <EOL>.
    * @param in Socket input stream.
    * @param out Socket output stream. 
    * @param from SMTP from e-mail address...
    * @return Server response.
    * @exception MailUnsuccessfulException on error.
    * @exception IOException Indicates an I/O error with the server connection.
    */
    public static String transmitFrom(DataInputStream in, 
                                      DataOutputStream out,
                                      String from)
                         throws MailUnsuccessfulException, IOException
    {
        // Rejects CR or LF so the address cannot end this command and start another one.
        SMTP.checkLine(from);
        out.writeBytes("MAIL FROM: <"+from+">"+SMTP.EOL);
        out.flush();

        String response = SMTP.getResponse(in);
        SMTP.checkResponse(response, "250");
                  
        return response;
    } // transmitFrom

   /**
    * Send to SMTP server a recipient/s e-mail address/es. SMTP 
    * Command: RCPT TO: <to> <EOL>.
    * @param in Socket input stream.
    * @param out Socket output stream. 
    * @param to Vector of SMTP recipient e-mail addresses.
    * @return Server response.
    * @exception MailUnsuccessfulException on error.
    * @exception IOException Indicates an I/O error with the server connection.
    */
    public static String transmitTo(DataInputStream in, 
                                    DataOutputStream out,
                                    Vector to)
                         throws MailUnsuccessfulException, IOException 
    {
        String response = "";
        
        // An empty list is refused here because DATA with no accepted recipient would be rejected
        // by the server.
        if (to.isEmpty())
        {
             throw new MailUnsuccessfulException("No recipient list! Operation aborted.");
        }

        Enumeration recipients = to.elements();
    
        while (recipients.hasMoreElements())
        {
            String recipient = (String)recipients.nextElement();
            // Each address is checked and sent on its own, and each must get 250; the first
            // refusal aborts the whole send.
            SMTP.checkLine(recipient);
            out.writeBytes("RCPT TO: <"+recipient+">"+SMTP.EOL);
            out.flush();

            response = SMTP.getResponse(in);
            SMTP.checkResponse(response, "250");
        }
        // Only the reply to the last recipient is returned.
        return response;               
    } // transmitTo

   /**
    * Send to SMTP server to embedded mail text, subject and recipient/s e-mail 
    * address/es. SMTP Command: DATA...<EOL>.<EOL>.
    * @param in Socket input stream.
    * @param out Socket output stream. 
    * @param mailer X-Mailer client signature (e.g., MS Outlook, CI Class Package, etc). If 
    *               this parameter is set null or ""
    *               a X-Mailer signature of CI Class Package is added.
    * @param subject E-mail message Subject line text,
    * @param text All text material after the subject line.
    * @return Server response.
    * @exception MailUnsuccessfulException on error.
    * @exception IOException Indicates an I/O error with the server connection.
    */
    public static String transmitData(DataInputStream in, 
                                      DataOutputStream out,
                                      String mailer, String subject,
                                      String text)
                         throws MailUnsuccessfulException, IOException  
    {
        // Mailer and subject become header lines, so a line break in them is refused; null passes
        // the check.
        SMTP.checkLine(mailer);
        SMTP.checkLine(subject);
        out.writeBytes("DATA"+SMTP.EOL);
        out.flush();
        String response = SMTP.getResponse(in);
        // The body may be sent only after the server answers 354.
        SMTP.checkResponse(response,"354");
        
        // Delimiters are returned as tokens, so each CR and LF is a token of its own. A CRLF is
        // made one LF first, and every line end then goes out as CRLF as rfc821 requires.
        StringTokenizer st = new StringTokenizer(text.replace(SMTP.EOL, "\n"), "\r\n", true);
        String strMsg = "";
        
        while (st.hasMoreTokens())
        {
             String temp = st.nextToken();
             if (temp.equals("\r") || temp.equals("\n"))
             {
                  strMsg = new String(strMsg + SMTP.EOL);
             }
             // A line starting with "." gets an extra "." prepended
             else if (temp.charAt(0) == '.')
             {
                  strMsg = new String(strMsg + "." + temp);
             }
             else
                  strMsg = new String(strMsg + temp);
        }

       // Headers are written straight after DATA with no From or To header. The text follows the
       // Subject line directly, so it may add header lines before the blank line that ends them.
       if ((mailer == null) || mailer.equals(""))
       {  
           out.writeBytes("X-Mailer: "+"CI Class Package"+SMTP.EOL);
           out.writeBytes("X-Mailer-warning: "+"Original mailer did not embed a X-Mailer header"+SMTP.EOL);
       }
       else
           out.writeBytes("X-Mailer: "+mailer+SMTP.EOL);

        out.writeBytes("Subject: "+subject+SMTP.EOL);
        out.writeBytes(strMsg+SMTP.EOL);
        // A lone "." on its own line ends the message data.
        out.writeBytes("."+SMTP.EOL);
        out.flush();
                    
        response = SMTP.getResponse(in);
        SMTP.checkResponse(response, "250");

        return response;               
    } // transmitData

    /**
    * Terminate SMTP connection. SMTP Command:QUIT <EOL>.
    * @param socket Conection socket connection.
    * @param in Socket input stream.
    * @param out Socket output stream. 
    * @return Server response.
    * @exception MailUnsuccessfulException on error.
    */
    public static String disconnect(Socket socket, DataInputStream in, 
                                    DataOutputStream out)
                         throws MailUnsuccessfulException
    {
        try
        {
             // QUIT must get 221; any other reply throws, and the socket is closed either way.
             out.writeBytes("QUIT"+SMTP.EOL);
             out.flush();
             String response = SMTP.getResponse(in);
             SMTP.checkResponse(response, "221");
             return response;
        }
        catch (IOException e)
        {
            throw new MailUnsuccessfulException("Error closing SMTP network connection!");
        }    
        finally
        {
            try
            {
                 socket.close();
            }
            catch (IOException e) {}
        }
    } // disconnect
    
    /**
    * Parse SMTP server response.
    * @param response SMTP server response string.
    * @param expect Response code that is expected as the first token.
    * @exception MailUnsuccessfulException on error.
    */
    public static void checkResponse(String response, String expect)
                      throws MailUnsuccessfulException
    {
        // Only the first whitespace-separated token is compared, so "250 OK" matches "250". A null
        // response means the server closed the connection.
        if (response == null)
            throw new MailUnsuccessfulException("Connection closed by server!");
        StringTokenizer st = new StringTokenizer(response);
        
        if (st.hasMoreTokens()) 
        {
            String code = st.nextToken();
            if (! code.equals(expect))
                throw new MailUnsuccessfulException(response);
        }
        else
            throw new MailUnsuccessfulException(response);
    } // checkResponse         

    /**
    *Read a line of SMTP server response.  
    *@param in Socket input stream.
    *@exception MailUnsuccessfulException on error.
    */
    public static String getResponse(DataInputStream in)
                         throws MailUnsuccessfulException    
    {
        try
        {
             // A line with "-" after the code is continued on the next, as in "250-first" then
             // "250 last", so the whole reply is read and its last line returned.
             String line = in.readLine();
             while ((line != null) && (line.length() > 3) && (line.charAt(3) == '-'))
                  line = in.readLine();
             return (line);
        }
        catch (IOException e)
        {
            throw new MailUnsuccessfulException("Error reading server response!  "+e.getMessage());
        }
    } // getResponse

    /**
    * Ensure a value written into a single SMTP command or header line
    * contains no line break.
    * @param value Command argument or header value (may be null).
    * @exception MailUnsuccessfulException if the value contains CR or LF.
    */
    private static void checkLine(String value)
                         throws MailUnsuccessfulException
    {
        if ((value != null) &&
            ((value.indexOf('\r') >= 0) || (value.indexOf('\n') >= 0)))
        {
            throw new MailUnsuccessfulException("Line break not allowed in SMTP command or header value!");
        }
    } // checkLine
     
} // class SMTP
