package cylelio.util;

/**
 * Exception thrown by EnhancedDate method monthStringToInt.
 * 
 */
public class InvalidMonthStringException extends RuntimeException
{
    /**
     * Constructs a new InvalidMonthString exception with no detail message.
     */
    public InvalidMonthStringException()
    {
        super();
    }

    /**
     * Constructs a new InvalidMonthString exception with a detail
     * message.
     * @param s the detail message.
     */
    public InvalidMonthStringException(String s)
    {
        super(s);
    } 
}
