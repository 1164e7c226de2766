/*
 * Runs three demonstrations against the runtime and writes each result as a line to standard
 * output: a sum of canonical fractions, the inverse of a 2×2 fraction matrix by Gauss-Jordan
 * elimination, and a hash map of two entries. Each operation is built by passing smaller
 * operations, mostly from Integers and Strings, into factory methods. Later builds reuse earlier
 * ones, so the fraction operations feed the matrix ones. Each write returns the stream for the
 * next write, and that stream is kept in out.
 */
import church.lang.Array;
import church.lang.ByteStream;
import church.lang.operators.Arithmetic;
import church.lang.operators.Relational;
import church.lang.operators.Streams;
import church.math.Fraction;
import church.math.Vector;
import church.primitives.Integers;
import church.primitives.Objects;
import church.primitives.Strings;
import church.util.Entry;
import church.util.HashMap;

/**
 * A caller of the runtime: each operation is handed in as a dictionary argument.
 */
@SuppressWarnings("unchecked")
public class Example {

    @SuppressWarnings("rawtypes")
    static <T> Vector.$CreateVector<T> createVector(Class raw) {
        // Array.createArray receives the element class so the vector's backing arrays get that
        // component type; the raw Class is cast because a literal such as Vector.class cannot
        // carry type arguments.
        return Vector.createVector(Array.createArray(() -> (Class<T>) raw));
    }

    static <T> Streams.$$encode<ByteStream, Vector<T>> encodeVector(Streams.$$encode<ByteStream, T> element) {
        // The given encoder writes the elements and Strings::encode writes the text between and
        // around them; VectorTest expects vectors written this way to look like <1, 2, 3>.
        return Vector.$encode(Array.writeEmbracedElementsToStream(Strings::encode, Array.writeElementsToStream(element, Strings::encode), Strings::encode));
    }

    public static void main(String[] args) {
        // Named in full because a plain System would mean java.lang.System in this class.
        ByteStream out = church.lang.System.OUT;

        Fraction.$Canonical<Integer> canonical = Fraction.canonical(Integers::$prd, Integers::sign, Integers::gcd, Integers::$dof);
        Arithmetic.$$sum<Fraction<Integer>> sum = Fraction.$sum(canonical, Integers::$sum, Integers::$prd);
        Arithmetic.$$prd<Fraction<Integer>, Fraction<Integer>> prd = Fraction.$prd(canonical, Integers::$prd);
        Arithmetic.$$sub<Fraction<Integer>> sub = Arithmetic.$sub(sum, Fraction.$neg(Integers::$neg));
        Arithmetic.$$div<Fraction<Integer>, Fraction<Integer>> div = Arithmetic.$div(prd, Fraction.$rcp(Integers::$lt, Integers::additive_identity, Integers::$neg));
        Arithmetic.$Additive_identity<Fraction<Integer>> zero = Fraction.additive_identity(Integers::additive_identity, Integers::multiplicative_identity);
        Streams.$$encode<ByteStream, Fraction<Integer>> encodeFraction = Fraction.$encode(Integers::$equal, Integers::multiplicative_identity, Integers::$encode, Strings::encode);

        // 1/6 + 1/3
        out = Strings.encode(encodeFraction.$encode(out, sum.$sum(canonical.canonical(1, 6), canonical.canonical(1, 3))), "\n");

        // the inverse of [[2,1],[1,1]] by Gauss-Jordan
        Vector.$CreateVector<Fraction<Integer>> createElement = createVector(Fraction.class);
        Vector.$CreateVector<Vector<Fraction<Integer>>> createRow = createVector(Vector.class);
        Vector.$CreateMatrix<Fraction<Integer>> createMatrix = Vector.createMatrix(createRow, createElement);
        Vector.$Pivot<Fraction<Integer>> pivot = Vector.pivot(Vector::size, Relational.$neq(Fraction.$equal(Integers::$equal)), zero);
        Vector.$GaussJordanElimination<Fraction<Integer>> gaussJordan = Vector.gaussJordanElimination(Vector::size,
                Vector.gaussJordanStep(pivot, createRow, Vector::size, createElement, Vector::size, div, sub, prd));
        Vector.$MultiplicativeIdentityMatrix<Fraction<Integer>> identity = Vector.multiplicativeIdentityMatrix(
                createMatrix, Fraction.multiplicative_identity(Integers::multiplicative_identity), zero);
        // Row 0, column 0 holds 2/1 and every other entry holds 1/1, which gives [[2, 1], [1, 1]].
        Vector<Vector<Fraction<Integer>>> matrix = createMatrix.createMatrix(2, 2, row -> column -> canonical.canonical(row == 0 && column == 0 ? 2 : 1, 1));
        // The determinant is 2·1 − 1·1 = 1, so the inverse written next is [[1, −1], [−1, 2]].
        Vector<Vector<Fraction<Integer>>> inverse = Vector.$rcp(gaussJordan, identity, Vector::size).$rcp(matrix);
        out = Strings.encode(encodeVector(encodeVector(encodeFraction)).$encode(out, inverse), "\n");

        // a hash map from two entries
        HashMap<String, Integer> map = HashMap.<String, Integer>map(Objects::$equal, Objects::hashCode)
                .map(new Entry<>("a", 1), new Entry<>("b", 2));
        out = HashMap.$encode(HashMap.<ByteStream, String, Integer>outEntry(Integers::$encode, Strings::encode, Strings::encode)).$encode(out, map);
        Strings.encode(out, "\n");
    }
}
