package cylelio.math;

import java.awt.Dimension;

/**
 * The Matrix class, where matrices can be created, and various operations can be carried out.
 */
public class Matrix
{
	/**
	 * Rows and columns must match the backing array's shape, since the bounds checks read these
	 * fields instead of the array.
	 */
	protected int rows;
	protected int columns;
	protected double matrix[][];

	/**
	 * The Matrix constructor, where a blank matrix is created with default values.
	 * @param rows The amount of rows in the matrix.
	 * @param columns The amount of columns in the matrix.
	 */
	public Matrix(int rows, int columns)
	{
		this.rows = rows;
		this.columns = columns;
		matrix = new double[rows][columns];
	}

	/**
	 * The Matrix constructor, where a matrix is created with every position set to the given value.
	 * @param rows The amount of rows in the matrix.
	 * @param columns The amount of columns in the matrix.
	 * @param zero The default value for each position in the matrix.
	 */
	public Matrix(int rows, int columns, double zero)
	{
		this.rows = rows;
		this.columns = columns;

		matrix = new double[rows][columns];
		for(int i=0; i<rows; i++)
			for(int j=0; j<columns; j++)
				matrix[i][j] = zero;
	}

	/**
	 * The Matrix constructor, where an object of type Matrix is created with pre-defined values.
	 * @param array The pre-defined values of the Matrix, which are retrieved from a double[][] object.
	 */
	public Matrix(double array[][])
	{
		// The array is kept as given, not copied, so later changes by the caller show up in this
		// matrix.
		matrix = array;
		rows = array.length;
		// Column count is taken from the first row. An empty outer array throws here rather than
		// giving a zero-row matrix.
		columns = array[0].length;

		// Every row must be as long as the first; a ragged array is rejected.
		for(int i=0; i<rows; i++)
			if(array[i].length != columns)
				throw new MatrixDimensionMismatchException();
	}

	/**
	 * Performs the addition of two objects of type Matrix, and returns an object of type Matrix
	 * @param a The first Matrix to be added.
	 * @param b The second Matrix to be added.
	 */
	public static Matrix addition(Matrix a, Matrix b)
	{
		// Both matrices must have the same number of rows and the same number of columns.
		if(a.getRows() == b.getRows() && a.getColumns() == b.getColumns())
		{
			double sum[][] = new double[a.getRows()][b.getColumns()];

			for(int i=0; i<a.getRows(); i++)
				for(int j=0; j<a.getColumns(); j++)
					sum[i][j] = a.getValueAt(i,j) + b.getValueAt(i,j);

			return new Matrix(sum);
		}
		else
		{
			throw new MatrixDimensionMismatchException();
		}
	}

	/**
	 * Performs the multiplication of two objects of type Matrix, and returns an object of type Matrix
	 * @param a The first Matrix to be multiplied.
	 * @param b The second Matrix to be multiplied.
	 */
	public static Matrix multiplication(Matrix a, Matrix b)
	{
		// Accepts an r by n matrix times an n by c matrix. A 2 by 3 times a 3 by 4 gives a 2 by 4.
		if(a.getColumns() == b.getRows())
		{
			double sum[][] = new double[a.getRows()][b.getColumns()];

			for(int i=0; i<a.getRows(); i++)
				for(int j=0; j<b.getColumns(); j++)
				{
					sum[i][j] = 0;

					// Each entry is the dot product of row i of a with column j of b.
					for(int k=0; k<a.getColumns(); k++)
						sum[i][j] += a.getValueAt(i,k) * b.getValueAt(k,j);
				}

			return new Matrix(sum);
		}
		else
		{
			throw new MatrixDimensionMismatchException();
		}
	}

	/**
	 * Creates and returns a matrix that is an identity matrix.
	 * @param size The size of the matrix.
	 * @return A matrix that is an identity matrix.
	 */
	public final static Matrix identityMatrix(int size)
	{
		double matrix[][] = new double[size][size];
		for(int i=0; i<size; i++)
			for(int j=0; j<size; j++)
				if(i==j) matrix[i][j] = 1;
				else matrix[i][j] = 0;
		// A size of zero fails in the array constructor, because it reads the first row.
		return new Matrix(matrix);
	}

	/**
	 * Gets the size of the Matrix.
	 * @return The size of the Matrix.
	 */
	public Dimension getDimension()
	{
		// Dimension takes width first, so the width is the column count and the height is the row
		// count.
		return new Dimension(columns,rows);
	}

	/**
	 * Gets the amount of columns in the Matrix.
	 * @return The amount of columns in the Matrix.
	 */
	public int getColumns()
	{
		return columns;
	}

	/**
	 * Gets the amount of rows in the Matrix.
	 * @return The amount of rows in the Matrix.
	 */
	public int getRows()
	{
		return rows;
	}

	/**
	 * Gets the value of the Matrix at the given position.
	 * @param posx The row of the desired value.
	 * @param posy The column of the desired value.
	 * @return The value at the given position of the Matrix.
	 */
	public double getValueAt(int posx, int posy)
	{
		// Only upper bounds are checked here; a negative index still fails on the array access.
		if(posx < rows && posy < columns) return matrix[posx][posy];
		else throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Sets the value of the Matrix at the given position.
	 * @param val The value to be entered into the Matrix.
	 * @param posx The row of the given value.
	 * @param posy The column of the given value.
	 */
	public void setValueAt(double val, int posx, int posy)
	{
		if(posx < rows && posy < columns) matrix[posx][posy] = val;
		else throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Gets a double[][] object that represents the Matrix.
	 * @return A double[][] object that represents the Matrix.
	 */
	public double[][] getArray()
	{
		// Returns a copy, so changing the result leaves this matrix unchanged.
		double array[][] = new double[rows][columns];
		for(int i=0; i<rows; i++)
			for(int j=0; j<columns; j++)
				array[i][j] = matrix[i][j];
		return array;
	}

	/**
	 * Transposes the current Matrix.
	 */
	public void Transpose()
	{
		// The array is swapped before the counts, but both must change together to keep the shape
		// consistent.
		matrix = getTranspose().getArray();
		int temp = rows;
		rows = columns;
		columns = temp;
	}

	/**
	 * Gets the Matrix transpose.
	 * @return The Matrix transpose.
	 */
	public Matrix getTranspose()
	{
		double array[][] = new double[columns][rows];

		for(int i=0; i<rows; i++)
			for(int j=0; j<columns; j++)
				array[j][i] = matrix[i][j];

		return new Matrix(array);
	}

	/**
	 * Gets a string representation of the matrix.
	 * @return String representation of the matrix.
	 */
	public String toString()
	{
		// Each row ends with the platform line separator.
		String nl = System.getProperty("line.separator");
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<rows; i++)
		{
			sb.append("| ");
			for(int j=0; j<columns; j++)
			{
				sb.append(new Double(matrix[i][j]).toString() + " ");
			}
			sb.append("|" + nl);
		}
		return sb.toString();
	}
}
