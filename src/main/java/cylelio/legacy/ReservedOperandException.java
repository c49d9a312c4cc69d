/*
 * Unchecked exception thrown when a decoded value's exponent is zero and its sign bit is set.
 */
package cylelio.legacy;

public class ReservedOperandException extends RuntimeException
{
	public ReservedOperandException()
	{
		super();
	}

	public ReservedOperandException(String message)
	{
		super(message);
	}
}
