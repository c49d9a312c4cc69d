package cylelio.math;

/**
 * The MatrixDimensionMismatchException exception is thrown by methods involving the Matrix class
 * when two matrices do not match the required dimensions.
 */
public class MatrixDimensionMismatchException extends RuntimeException
{
	/**
	 * The MatrixDimensionMismatchException constructor, which is used to throw an exception
	 * when two matrices do not match the required dimensions.
	 */
	public MatrixDimensionMismatchException()
	{
		super();
	}

	/**
	 * The MatrixDimensionMismatchException constructor, which is used to throw an exception
	 * when two matrices do not match the required dimensions, with an additional message.
	 */
	public MatrixDimensionMismatchException(String message)
	{
		super(message);
	}
}
