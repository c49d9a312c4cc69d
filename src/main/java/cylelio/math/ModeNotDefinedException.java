package cylelio.math;

/**
 * The ModeNotDefinedException exception is thrown by methods
 * when a parameter is not an existing mode.
 */
public class ModeNotDefinedException extends RuntimeException
{
	/**
	 * The ModeNotDefinedException constructor, which is used to throw an exception
	 * when a parameter is not an existing mode.
	 */
	public ModeNotDefinedException()
	{
		super();
	}

	/**
	 * The ModeNotDefinedException constructor, which is used to throw an exception
	 * when a parameter is not an existing mode, with an additional message.
	 */
	public ModeNotDefinedException(String message)
	{
		super(message);
	}
}
