package cylelio.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * The string tokenizer class allows an application to break 
 * a string into tokens. The tokenization method is much simpler than
 * the one used by the <code>streamTokenizer</code> class. The
 * <code>stringTokenizer</code> methods do not distinguish among
 * identifiers, numbers, and quoted strings, nor do they recognize
 * and skip comments.
 * <p>
 * The set of delimiters (the characters that separate tokens) may be
 * specified either at creation time or on a per-token basis.
 * <p>
 * An <code>stringTokenizer</code> object internally maintains a
 * current position within the string to be tokenized. Some operations
 * advance this current position past the characters processed.<p>
 * A token is returned by taking a substring of the string that was used to
 * create the <code>stringTokenizer</code> object and delimited by the delimiters
 * specified.<p>
 * The string tokenizer has the following options for returning delimiters and tokens:
 * <ul>
 * <li>To return the tokens and not the delimiters. This is the default setting.
 * <li>To return the tokens and the delimiters as tokens.
 * <li>To return all consecutive delimiters as one token.
 * </ul>
 * 
 * <p>
 * An empty string is not a token; that is,
 * a <code>stringTokenizer</code> created with an empty string has zero tokens.
 */

public class EnhancedStringTokenizer implements Enumeration 
{
    private int currentPosition;
    private int maxPosition;
    private String str;
    private String delimiters;
    private boolean retTokens;
    private boolean retBatchDelim;
	

    public EnhancedStringTokenizer(String str, String delimiters, boolean retTokens, 
                                   boolean retBatchDelim)
    {
        this.currentPosition = 0;
        this.str = str;
        // The length is fixed here; str must be non-null.
        this.maxPosition = str.length();
        this.delimiters = delimiters;
        this.retTokens = retTokens;
        this.retBatchDelim = retBatchDelim;
		
    } // EnhancedStringTokenizer

    /**
     * Constructs a string tokenizer for the string using the 
     * specified delimiter set.
     * <p>
     * If the <code>returnTokens</code> flag is true, then the delimiter
     * characters are also returned as a tokens. Each delimiter is 
     * returned as a string of length one. If the flag is false,
     * the delimiter characters are skipped and only a tokens that are
     * delimited by the delimiter set is returned.
     * @param str The string to be tokenized.
     * @param delimiters The delimiter characters.
     * @param retTokens Flags indicating whether or not delimiter strings are returned 
     *                  as tokens.
     */
    public EnhancedStringTokenizer(String str, String delimiters, boolean retTokens)
    {
        this(str, delimiters, retTokens, false);
    } // EnhancedStringTokenizer

    /**
     * Constructs a string tokenizer for the string using the 
     * specified delimiter set.
     * <p>
     * The tokens that are delimited are returned.
     * @param str The string to be tokenized.
     * @param delimiters The delimiter characters.
     */
    public EnhancedStringTokenizer(String str, String delimiters)
    {
        this(str, delimiters, false);
    } // EnhancedStringTokenizer

    /**
     * Constructs a string tokenizer for the specified string.
     * <p>
     * The characters: " \t\n\r" are used as delimiters of delimiter tokens. 
     * @param str The string to be tokenized.
     */
    public EnhancedStringTokenizer(String str)
    {
        this(str, " \t\n\r");
    } // EnhancedStringTokenizer

    /**
     * Skips delimiters.  
     */
    private void skipDelimiters()
    {
        // Delimiters are skipped only when they are not returned as tokens.
        while (!retTokens && 
               (currentPosition < maxPosition) && 
               (delimiters.indexOf(str.charAt(currentPosition)) >= 0))
        {        
             currentPosition++;
        }
    }

    /**
     * Tests if there are more tokens available from this tokenizer's string.
     * If this method returns true, then a subsequent call to nextToken with no
     * argument will successfully return a token.
     * @return true if and only if there is at least one token in the
     *         string after the current position; false otherwise.
     */

    public boolean hasMoreTokens()
    {
        skipDelimiters();

        if (currentPosition >= maxPosition)
        {
             return false;
        }
        return true;
    } // hasMoreTokens

    /**
     * Returns the token from this string tokenizer.
     * @return The next token from this string tokenizer.
     * @exception NoSuchElementException if there are no more tokens in this
     *                                   tokenizer's string.
     */

    public String nextToken()
    {
        skipDelimiters();

        if (currentPosition >= maxPosition)
        {
            throw new NoSuchElementException();
        }

        int start = currentPosition;

        // Scans the non-delimiter run; when it is empty and delimiters are returned, the delimiter
        // itself becomes the token.
        while ( (currentPosition < maxPosition) &&
                (delimiters.indexOf(str.charAt(currentPosition)) < 0))                
        {        
            currentPosition++;
        }
        
        // start == currentPosition after the scan means the current character is a delimiter, so
        // charAt stays in range.
        if (retTokens &&
            (start == currentPosition) &&
            (delimiters.indexOf(str.charAt(currentPosition)) >= 0))
        {
            currentPosition++;

            // With retBatchDelim, ",,," is a single token; without it, three tokens of ",".
            while (retBatchDelim && 
                   (currentPosition < maxPosition) && 
                   (delimiters.indexOf(str.charAt(currentPosition)) >= 0))
            {        
                 currentPosition++;
            }
        }
        return str.substring(start, currentPosition);
    }

    /**
     * Returns the next token in this string tokenizer's string. First,
     * the set of characters considered to be delimiters by this
     * <tt>StringTokenizer</tt> object is changed to be the characters in
     * the string <code>delimiters</code>. Then the next token in the string
     * after the current position is returned. The current position is
     * advanced beyond the recognized token. The new delimiter set
     * remains the default after this call.
     * @param delimiters the new delimiter set.
     * @return the next token, after switching to the new delimiter set.
     * @exception NoSuchElementException if there are no more tokens in this
     *               tokenizer's string.
     */

    public String nextToken(String delimiters)
    {
        // The new delimiter set stays in use for all later calls, not just this one.
        this.delimiters = delimiters;
        return nextToken();
    } // nextToken

    /**
     *  Returns same value as the <code>hasMoreTokens</code> method.
     *  It exists so that this class can implement the
     * <code>Enumeration</code> Interface.
     */
    public boolean hasMoreElements()
    {
        return hasMoreTokens();
    } // hasMoreElements    

    /**
     * Returns same value as the <code>nextToken</code> method, except
     * that its declared return value is <code>Object</code> rather than
     * <code>String</code>. It exists so that this class can implement the
     * <code>Enumeration</code> Interface.
     */
    public Object nextElement()
    {
        return nextToken();
    } // nextElement

    /**
     * Calculates the number of times that this tokenizer's
     * <code>next Token</code> methods can be called before they will throw an
     * exception.
     *
     * @return  the number of tokens remaining in the string using the current
     *          delimiter set.
     */
     public int countTokens()
     {
         // Walks a copy of the position with the same rules as nextToken, so the count matches the
         // calls possible; the real position does not move.
         int i = currentPosition;
         int count = 0;
         
         while (i < maxPosition)
         {       
             while (!retTokens && 
                    (i < maxPosition) && 
                    (delimiters.indexOf(str.charAt(i)) >= 0))
             {        
                  i++;    
             }
             if (i >= maxPosition)     // This batch of delimiters is
             {                         // the end; do nothing.
                 break;
             }
             
             int start = i;
             
             while ( (i < maxPosition) &&
                      (delimiters.indexOf(str.charAt(i)) < 0))                
             {        
                 i++;
             }
         
             if (retTokens &&
                 (start == i) &&
                 (delimiters.indexOf(str.charAt(i)) >= 0))
             {
                 i++;
             
                 while (retBatchDelim && 
                         (i < maxPosition) && 
                         (delimiters.indexOf(str.charAt(i)) >= 0))
                 {
                      i++;
                 }
             }
             count++;
         }
         return count;
     } // countTokens

     /**
      * Returns the next token without advancing past it.
      * @exception NoSuchElementException if there are no more tokens in this
      *               tokenizer's string.
      */
     public String peekToken()
     {
         // skipDelimiters does move the real position, so a peek past leading delimiters still
         // advances over them.
         skipDelimiters();

        if (currentPosition >= maxPosition)
        {
            throw new NoSuchElementException();
        }

        int start = currentPosition;
        int end = currentPosition;
        
        while ( (end < maxPosition) &&
                (delimiters.indexOf(str.charAt(end)) < 0))                
        {        
            end++;
        }
        
        if (retTokens &&
            (start == end) &&
            (delimiters.indexOf(str.charAt(end)) >= 0))
        {
            end++;

            while (retBatchDelim && 
                   (end < maxPosition) && 
                   (delimiters.indexOf(str.charAt(end)) >= 0))
            {        
                 end++;
            }
        }
        return str.substring(start, end);
    } // peekToken

    /**
     * Consumes all remaining tokens and returns the last one.
     * @exception NoSuchElementException if there are no more tokens in this
     *               tokenizer's string.
     */
    public String lastToken()
    {
        // Uses the null sentinel because tokens are never empty, so null means none were found.
        String lastToken = null;

        while (hasMoreTokens())
        {
             lastToken = nextToken();
        }

        if (lastToken == null)
        {
             throw new NoSuchElementException();
        }       

        return lastToken;
    } // lastToken

    /**
     * Moves the current position back to the start of the string.
     */
    public void reset()
    {
        // Only the position is reset; a delimiter set changed by nextToken(String) stays in
        // effect.
        this.currentPosition = 0;
    } // reset

} // EnhancedStringTokenizer
