package cylelio.math;

/**
 * The VectorSizeMismatchException exception is thrown by methods involving the Vector class
 * when two vectors do not match the required dimensions.
 */
public class VectorSizeMismatchException extends RuntimeException
{
	/**
	 * The VectorSizeMismatchException constructor, which is used to throw an exception
	 * when two vectors do not match the required dimensions.
	 */
	public VectorSizeMismatchException()
	{
		super();
	}

	/**
	 * The VectorSizeMismatchException constructor, which is used to throw an exception
	 * when two vectors do not match the required dimensions, with an additional message.
	 */
	public VectorSizeMismatchException(String message)
	{
		super(message);
	}
}
