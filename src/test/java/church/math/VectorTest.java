/*
 * Checks vectors and matrices. Integer matrices use fraction-free Bareiss elimination with exact
 * division for determinants and cofactors. Fraction matrices use Gauss-Jordan elimination for
 * inverse and division. The static fields build these operations once, and each is assembled from
 * vector constructors, size functions and element operations. Results are compared through text,
 * where vectors are written inside angle brackets.
 */
package church.math;

import church.Written;
import church.lang.Array;
import church.lang.operators.Arithmetic;
import church.lang.operators.Relational;
import church.primitives.Integers;
import org.junit.jupiter.api.Test;

import static church.math.Dictionaries.*;
import static org.junit.jupiter.api.Assertions.*;

class VectorTest {
    /**
     * Row creators pass the raw Vector.class because a class literal cannot carry type arguments.
     */
    static final Vector.$CreateVector<Integer> createInteger = createVector(Integer.class);
    static final Vector.$CreateVector<Vector<Integer>> createIntegerRow = createVector(Vector.class);
    static final Vector.$CreateVector<Fraction<Integer>> createFraction = createVector(Fraction.class);
    static final Vector.$CreateVector<Vector<Fraction<Integer>>> createFractionRow = createVector(Vector.class);

    static final Vector.$MultiplicativeIdentityMatrix<Integer> integerIdentity = Vector.multiplicativeIdentityMatrix(
            Vector.createMatrix(createIntegerRow, createInteger), Integers::multiplicative_identity, Integers::additive_identity);
    /**
     * The Bareiss step works on integers with exact division, so elimination never produces
     * fractions; a division that left a remainder would raise.
     */
    static final Vector.$BareissStep<Integer> bareissStep = Vector.bareissStep(
            Vector.pivot(Vector::size, Relational.$neq(Integers::$equal), Integers::additive_identity), Integers::multiplicative_identity,
            createIntegerRow, Vector::size, createInteger, Vector::size, Integers::$dof, Integers::$sub, Integers::$prd);
    static final Vector.$Determinant<Integer> determinant = Vector.determinant(Vector.bareissElimination(Vector::size, bareissStep), Vector::size, integerIdentity);
    static final Vector.$Cofactors<Integer> cofactors = Vector.cofactors(Vector.bareissElimination(Vector::size, bareissStep), integerIdentity, Vector::size);
    /**
     * Each entry of the product is the sum1 sum of the products of a row of the left matrix with a
     * column of the right one.
     */
    static final Arithmetic.$$prd<Vector<Vector<Integer>>, Vector<Vector<Integer>>> integerProduct = Vector.$prd(
            createIntegerRow, Vector::size, createInteger, Vector::size, Vector.sum1(Integers::additive_identity, Integers::$sum), Vector::size, Integers::$prd);

    /**
     * Row operations on fractions need a nonzero pivot, which pivot finds by comparing with the
     * fraction zero; subtraction is built from sum and negation.
     */
    static final Vector.$GaussJordanElimination<Fraction<Integer>> gaussJordan = Vector.gaussJordanElimination(Vector::size, Vector.gaussJordanStep(
            Vector.pivot(Vector::size, Relational.$neq(Fraction.$equal(Integers::$equal)), fractionZero),
            createFractionRow, Vector::size, createFraction, Vector::size, fractionDiv, Arithmetic.$sub(fractionSum, fractionNeg), fractionPrd));
    static final Arithmetic.$$rcp<Vector<Vector<Fraction<Integer>>>> inverse = Vector.$rcp(gaussJordan, Vector.multiplicativeIdentityMatrix(
            Vector.createMatrix(createFractionRow, createFraction), fractionOne, fractionZero), Vector::size);

    static final Vector.$DotProduct<Integer, Integer> dot = Vector.dotProduct(Vector.sum1(Integers::additive_identity, Integers::$sum), Vector::size, Vector::size, Integers::$prd);

    static Vector<Integer> vector(Integer... elements) {
        return Vector.vector(elements);
    }

    static Vector<Vector<Integer>> matrix(int[][] rows) {
        // Takes the column count from rows[0], so an empty array has no first row to read.
        return Vector.createMatrix(createIntegerRow, createInteger).createMatrix(rows.length, rows[0].length, row -> column -> rows[row][column]);
    }

    static Vector<Vector<Fraction<Integer>>> fractions(int[][] rows) {
        return Vector.createMatrix(createFractionRow, createFraction).createMatrix(rows.length, rows[0].length, row -> column -> fraction(rows[row][column], 1));
    }

    static String text(Vector<Integer> v) {
        return Written.by(out -> encodeVector(Integers::$encode).$encode(out, v));
    }

    static String matrixText(Vector<Vector<Integer>> m) {
        return Written.by(out -> encodeVector(encodeVector(Integers::$encode)).$encode(out, m));
    }

    static String fractionsText(Vector<Vector<Fraction<Integer>>> m) {
        return Written.by(out -> encodeVector(encodeVector(encodeFraction)).$encode(out, m));
    }

    @Test
    void vectorArithmeticDotProductAndText() {
        // The index function gets indices 0, 1 and 2, which gives <1, 2, 3>.
        var v = createInteger.createVector(3, i -> i + 1);
        assertEquals("<1, 2, 3>", text(v));
        assertEquals("<5, 7, 9>", text(Vector.$sum(createInteger, Vector::size, Integers::$sum).$sum(v, vector(4, 5, 6))));
        assertEquals("<-1, -2, -3>", text(Vector.$neg(createInteger, Vector::size, Integers::$neg).$neg(v)));
        // 1·4 + 2·5 + 3·6 = 4 + 10 + 18 = 32.
        assertEquals(32, dot.dotProduct(v, vector(4, 5, 6)));
        var equal = Vector.$equal(Array.$equal(Integers::$equal));
        assertTrue(equal.$equal(v, vector(1, 2, 3)));
        assertFalse(equal.$equal(v, vector(1, 2, 4)));
    }

    @Test
    void vectorsOfDifferentLengthsAreIncompatible() {
        var error = assertThrows(UnsupportedOperationException.class, () -> dot.dotProduct(vector(1, 2), vector(1, 2, 3)));
        assertEquals("Vector:: incompatible vectors", error.getMessage());
    }

    @Test
    void matrixProductInverseAndDeterminant() {
        assertEquals("<<1, 0>, <0, 1>>", matrixText(integerIdentity.multiplicativeIdentityMatrix(2)));
        // [[1, 2], [3, 4]] times the column [5, 6] gives 1·5 + 2·6 = 17 and 3·5 + 4·6 = 39.
        assertEquals("<<17>, <39>>", matrixText(integerProduct.$prd(matrix(new int[][]{{1, 2}, {3, 4}}), matrix(new int[][]{{5}, {6}}))));
        assertEquals("<<1, -1>, <-1, 2>>", fractionsText(inverse.$rcp(fractions(new int[][]{{2, 1}, {1, 1}}))));
        var m = matrix(new int[][]{{1, 2, 3}, {4, 5, 6}, {7, 8, 10}});
        // 1·(50 − 48) − 2·(40 − 42) + 3·(32 − 35) = 2 + 4 − 9 = −3.
        assertEquals(-3, determinant.determinant(m));
        // The expected rows hold the transposed cofactors: row 0 is C11 = 2, C21 = −(20 − 24) = 4
        // and C31 = 12 − 15 = −3.
        assertEquals("<<2, 4, -3>, <2, -11, 6>, <-3, 6, -3>>", matrixText(cofactors.cofactors(m)));
    }

    @Test
    void productWithMoreRowsOnTheLeft() {
        // A 3×2 matrix times the 2×2 identity returns the left matrix unchanged.
        var product = integerProduct.$prd(matrix(new int[][]{{1, 2}, {3, 4}, {5, 6}}), matrix(new int[][]{{1, 0}, {0, 1}}));
        assertEquals("<<1, 2>, <3, 4>, <5, 6>>", matrixText(product));
    }

    @Test
    void singularMatrixHasNoInverse() {
        // Row 2 is twice row 1, so the determinant is 0 and no pivot is found.
        var error = assertThrows(UnsupportedOperationException.class, () -> inverse.$rcp(fractions(new int[][]{{1, 2}, {2, 4}})));
        assertEquals("Division by singular matrix", error.getMessage());
    }

    @Test
    void gaussJordanSwapsRowsToFindAPivot() {
        var swap = fractions(new int[][]{{0, 1}, {1, 0}});
        // Column 0 has a zero in row 0, so a row swap supplies the pivot; this swap matrix is its
        // own inverse.
        assertEquals("<<0, 1>, <1, 0>>", fractionsText(inverse.$rcp(swap)));
        var quotient = Vector.$div(gaussJordan).$div(fractions(new int[][]{{1, 2}, {3, 4}}), fractions(new int[][]{{0, 2}, {1, 0}}));
        // The quotient is B⁻¹·A with B⁻¹ = [[0, 1], [1/2, 0]]: its first row is row 1 of A, [3,
        // 4], and its second is half of row 0, [1/2, 1].
        assertEquals("<<3, 4>, <1/2, 1>>", fractionsText(quotient));
    }

    @Test
    void bareissKeepsTheSignOfRowSwaps() {
        var swap = matrix(new int[][]{{0, 1}, {1, 0}});
        // The swap that finds the pivot flips the sign, giving 0·0 − 1·1 = −1.
        assertEquals(-1, determinant.determinant(swap));
        assertEquals("<<0, -1>, <-1, 0>>", matrixText(cofactors.cofactors(swap)));
        // Column 0 is zero in the first two rows, so the pivot comes from row 2.
        assertEquals(-22, determinant.determinant(matrix(new int[][]{{0, 0, 2, 1}, {0, 3, 1, 0}, {1, 1, 1, 1}, {2, 0, 0, 5}})));
    }
}
