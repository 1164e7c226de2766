/*
 * Implements vectors, and matrices as vectors of row vectors, over any element type, with every
 * operation built in dictionary-passing style: each static factory takes the element operations it
 * needs as interface values and returns an interface instance that closes over them. Creation goes
 * through array builders, which createVector wraps and createMatrix composes. Arithmetic then
 * works element by element, or by index through get and size. Matrix division and reciprocal run
 * Gauss-Jordan elimination, which finds one pivot per column and applies the same row operations
 * to a carried matrix. Determinant and cofactors run the fraction-free Bareiss variant and pass
 * its final matrices to a continuation that picks what to return.
 */
package church.math;

import church.lang.Array;
import church.lang.ArraySupport;
import church.lang.Collections;
import church.lang.Functions;
import church.lang.operators.Arithmetic;
import church.lang.operators.Relational;
import church.lang.operators.Streams;
import church.primitives.Integers;

import java.util.function.IntFunction;

/** 
  A vector of elements. A Vector<Vector<T>> represents a matrix as a vector of rows; an n x 1 matrix is a column vector. 
  */
public class Vector<T> {
    /**
     * The backing array is public and final: the reference cannot change, but its slots can.
     */
    public final T[] elements;

    @SafeVarargs
    public Vector(T... elements) {
        // Keeps the array reference as given, so when a caller passes an existing array instead of
        // separate arguments, the vector and the caller share it and later writes to that array
        // show through.
        this.elements = elements;
    }
  
    @SafeVarargs
    public static <T> Vector<T> vector(T... elements) {
        return new Vector<T>(elements);
    }

    public interface $CreateVector<T> {
      public Vector<T> createVector(int length, IntFunction<T> selector);
    } 

    public interface $CreateMatrix<T> {
      public Vector<Vector<T>> createMatrix(int rowLength, int columnLength
      , Functions.Function1<Integer, Functions.Function1<Integer, T>> selector);
    } 

    /**
     * Adapts an array builder into a vector builder by wrapping the array it produces for the same
     * length and index selector.
     */
    public static <T> $CreateVector<T> createVector(Array.$CreateArray<T> $createArray) {
      return (length, selector) -> vector($createArray.createArray(length, selector));
    } 
    
    /**
     * Composes two builders: the row builder makes rowLength rows, and for each row index the
     * element builder makes columnLength entries from the curried selector, so createMatrix(2, 3,
     * s) gives two rows of three with entry (r, c) equal to s.of(r).of(c).
     */
    public static <T> $CreateMatrix<T> createMatrix(
        $CreateVector<Vector<T>> $createRow, $CreateVector<T> $createElement) {
      return (rowLength, columnLength, selector) -> 
        $createRow.createVector(rowLength, (int row) -> 
          $createElement.createVector(columnLength, (int column) -> 
            selector.of(row).of(column)));
    }

    public static <T> T[] elements(Vector<T> v) {
      return v.elements;
    }

    public static <T> int size(Vector<T> v) {
      return v.elements.length;
    }

    public static <T> T get(Vector<T> v, int index) {
      return ArraySupport.get0(v.elements, index);
    }   

    /** Returns the common length of two vectors or fails with an error. */
    public interface $CommonLength<T> {
        public T commonLength(T left, T right);
      }
    /**
     * Yields left when the two values are not unequal by the given test, otherwise the error;
     * applied to lengths, it makes element-wise operations refuse vectors of different sizes.
     */
    public static <T> $CommonLength<T> commonLength(Relational.$$neq<T> $neq) {
      return (left, right) -> $neq.$neq(left, right) ? church.lang.Error.error("Vector:: incompatible vectors") : left;
    }

    private static final Relational.$$equal<Integer> integerEqual = Integers::$equal;
    private static final Relational.$$neq<Integer> integerNotEqual = Relational.$neq(integerEqual);
    /**
     * Integer instance of the length check, shared by $sum and dotProduct.
     */
    private static final $CommonLength<Integer> integerCommonLength = commonLength(integerNotEqual);  
    
    public interface $Sum1<T> {
      public T sum1(int count, Functions.Function1<Integer, T> element);
    }
    /**
     * Folds over the interval starting at zero and ending at count, starting from the additive
     * identity and adding element.of(index) for each index in turn.
     */
    public static <T> $Sum1<T> sum1(Arithmetic.$Additive_identity<T> $additiveIdentity, Arithmetic.$$sum<T> $sum) {
      return (count, element) -> new church.lang.Interval(0, count).reduce($additiveIdentity.additive_identity()
        , sum -> index -> $sum.$sum(sum, element.of(index))); 
    }

    public interface $MultiplicativeIdentityMatrix<T> {
      public Vector<Vector<T>> multiplicativeIdentityMatrix(int size);
    }
    public static <T> $MultiplicativeIdentityMatrix<T> multiplicativeIdentityMatrix($CreateMatrix<T> $createMatrix
      , Arithmetic.$Multiplicative_identity<T> $multiplicativeIdentity, Arithmetic.$Additive_identity<T> $additiveIdentity) {
      // Diagonal entries get the multiplicative identity and all others the additive identity; the
      // (int) casts unbox the Integer indices so that == compares values rather than object
      // references.
      return size -> $createMatrix.createMatrix(size, size
        , row -> column -> 
          (int) row == (int) column ? $multiplicativeIdentity.multiplicative_identity() : $additiveIdentity.additive_identity()); 
    }
    

    public static interface $Pivot<T> {
      public int pivot(Vector<Vector<T>> input, int k, int i);
    } 
    /**
     * Scans downward from row k for the first row whose entry in column i differs from the
     * additive identity, recursing once per zero entry; reaching the row count means no pivot
     * exists and gives the singular-matrix error. Example: if column 1 reads 0 in row 1 and 5 in
     * row 2, pivot(input, 1, 1) returns 2.
     */
    public static <T> $Pivot<T> pivot(Collections.$Size<Vector<Vector<T>>> $size
      , Relational.$$neq<T> $neq, Arithmetic.$Additive_identity<T> $additiveIdentity) {
      return new $Pivot<T>() {
        @Override
        @SuppressWarnings("unchecked")
        public int pivot(Vector<Vector<T>> input, int k, int i) {
          return k == $size.size(input) ? church.lang.Error.<Integer>error("Division by singular matrix") 
          : $neq.$neq(Vector.get(Vector.get(input, k), i), $additiveIdentity.additive_identity()) ? k : pivot(input, k + 1, i);
        } 
      }; 
    } 
    
    public interface $GaussJordanStep<T> {
      public Functions.Function1<Vector<Vector<T>>, Vector<Vector<T>>> gaussJordanStep(Vector<Vector<T>> input, int i);
    } 
    /**
     * Chooses the row operations for column i from input alone and returns them as a function, so
     * the same operations can be applied both to input and to any carried matrix with the same row
     * count. Row i of the result is output's pivot row k divided by the pivot input[k][i]; every
     * other row has factor times the pivot row subtracted, where the factor is that row's column-i
     * entry over the pivot.
     */
    public static <T> $GaussJordanStep<T> gaussJordanStep(
      $Pivot<T> $pivot
      , $CreateVector<Vector<T>> $createMatrix
      , Collections.$Size<Vector<Vector<T>>> $matrixSize
      , $CreateVector<T> $createVector
      , Collections.$Size<Vector<T>> $vectorSize
      , Arithmetic.$$div<T, T> $div
      , Arithmetic.$$sub<T> $sub
      , Arithmetic.$$prd<T, T> $prd) {
      return (input, i) -> {
        // The search starts at row i because the rows above already hold earlier pivots.
        int k = $pivot.pivot(input, i, i);
        return output -> $createMatrix.createVector($matrixSize.size(input)
        , (int l) -> {
          Vector<T> kRow = Vector.get(output, k);
          if (l == i) {
            T pivotElement = Vector.get(Vector.get(input, k), l);
            return $createVector.createVector($vectorSize.size(kRow)
            , (int n) -> $div.$div(Vector.get(kRow, n), pivotElement));
          }
          // the pivot row k takes the place of row i
          int j = l == k ? i : l;
          Vector<T> jRow = Vector.get(output, j);
          // Factors come from input, not output, so the carried matrix gets the ratios of the
          // matrix being reduced. Example: a pivot of 2 and a row entry of 6 give factor 3, which
          // zeroes that row's column-i entry in input.
          T factor = $div.$div(Vector.get(Vector.get(input, j), i), Vector.get(Vector.get(input, k), i));
          return $createVector.createVector($vectorSize.size(jRow)
          , (int n) -> $sub.$sub(Vector.get(jRow, n), $prd.$prd(factor, Vector.get(kRow, n))));
          }  
        );
      };
    } 
    
    public static interface $GaussJordanElimination<T> {
      public Vector<Vector<T>> gaussJordanElimination(Vector<Vector<T>> m, Vector<Vector<T>> input, int i);
    }
    /**
     * Runs one step per row index from zero up to the row count; each step is built from the
     * current input and applied to both m and input. Each step makes column i a unit column, so
     * once input is reduced to the identity, m holds input's inverse times the original m.
     */
    public static <T> $GaussJordanElimination<T> gaussJordanElimination(Collections.$Size<Vector<Vector<T>>> $size
      , $GaussJordanStep<T> $gaussJordanStep) {
      return new $GaussJordanElimination<T>() {
        @Override
        @SuppressWarnings("unchecked")
        public Vector<Vector<T>> gaussJordanElimination(Vector<Vector<T>> m, Vector<Vector<T>> input, int i) {
          if (i == $size.size(input)) {
            return m;
          }
          // The step is built once from the pre-step input because both calls below must use the
          // same pivot and factors.
          Functions.Function1<Vector<Vector<T>>, Vector<Vector<T>>> step = $gaussJordanStep.gaussJordanStep(input, i);
          return gaussJordanElimination(step.of(m)
              , step.of(input)
              , i + 1);
        } 
      };     
    }
    
    public interface $BareissStep<T> {
      public Functions.Function1<Vector<Vector<T>>, Vector<Vector<T>>> bareissStep(Vector<Vector<T>> input, int i); 
    } 
    
    /**
     * In this fraction-free step, pivot row k moves unchanged into row i. Every other row's
     * entries become the pivot entry times the row's entry minus the row's column-i entry times
     * the pivot row's entry, all divided by the previous pivot. Example: step 0 turns [[a, b], [c,
     * d]] into [[a, b], [0, ad - bc]], and step 1, which divides by a, gives [[ad - bc, 0], [0, ad
     * - bc]].
     */
    public static <T> $BareissStep<T> bareissStep(
      $Pivot<T> $pivot
      , Arithmetic.$Multiplicative_identity<T> $multiplicativeIdentity
      , $CreateVector<Vector<T>> $createMatrix
      , Collections.$Size<Vector<Vector<T>>> $matrixSize
      , $CreateVector<T> $createVector
      , Collections.$Size<Vector<T>> $vectorSize
      , Arithmetic.$$dof<T> $dof
      , Arithmetic.$$sub<T> $sub
      , Arithmetic.$$prd<T, T> $prd) {
      return (input, i) -> {
        int k = $pivot.pivot(input, i, i);
        // The previous pivot sits on the diagonal one step back because the prior step placed its
        // pivot row at row i - 1; at step zero the multiplicative identity takes its place.
        T previousPivot = i == 0 ? $multiplicativeIdentity.multiplicative_identity() :
            Vector.get(Vector.get(input, i - 1), i - 1);
        return output -> $createMatrix.createVector($matrixSize.size(input)
        , (int l) -> {
          Vector<T> kRow = Vector.get(output, k);
          if (l == i) {
            return kRow;
          }
          // the pivot row k takes the place of row i
          int j = l == k ? i : l;
          Vector<T> jRow = Vector.get(output, j);
          // Both multipliers are read from input, so a carried matrix receives the same
          // combination as the matrix being reduced.
          T jElement = Vector.get(Vector.get(input, j), i);
          T kElement = Vector.get(Vector.get(input, k), i);
          // the row moved to k is negated, so that the swap keeps the determinant's sign
          return $createVector.createVector($vectorSize.size(jRow)
              , (int n) -> {
                T kProduct = $prd.$prd(kElement, Vector.get(jRow, n));
                T jProduct = $prd.$prd(jElement, Vector.get(kRow, n));
                return $dof.$dof(l == k ? $sub.$sub(jProduct, kProduct) : $sub.$sub(kProduct, jProduct), previousPivot);
              });
        });
      };
    } 
    
    public static interface $BareissElimination<T, U> {
      public U bareissElimination(Functions.Function1<Vector<Vector<T>>, Functions.Function1<Vector<Vector<T>>, U>> 
        output
      , Vector<Vector<T>> m
      , Vector<Vector<T>> input
      , int i);
    }
    /**
     * As in Gauss-Jordan elimination, one step runs per row index and is applied to both m and
     * input; at the end the continuation receives the final m and then the final input, and
     * decides the result type U.
     */
    public static <T, U> $BareissElimination<T, U> bareissElimination(Collections.$Size<Vector<Vector<T>>> $size
    , $BareissStep<T> $bareissStep) {
      return new $BareissElimination<T, U>() {
        @Override
        @SuppressWarnings("unchecked")
        public U bareissElimination(Functions.Function1<Vector<Vector<T>>, Functions.Function1<Vector<Vector<T>>, U>> 
          output
        , Vector<Vector<T>> m
        , Vector<Vector<T>> input
        , int i) {
          if (i == $size.size(input)) {
            return output.of(m).of(input);
          }
          Functions.Function1<Vector<Vector<T>>, Vector<Vector<T>>> step = $bareissStep.bareissStep(input, i);
          return bareissElimination(output
              , step.of(m)
              , step.of(input)
              , i + 1);
        } 
      };     
    }
    
    public interface $Cofactors<T> {
      public Vector<Vector<T>> cofactors(Vector<Vector<T>> input);
    }
    public static <T> $Cofactors<T> cofactors($BareissElimination<T, Vector<Vector<T>>> $bareissElimination
      , $MultiplicativeIdentityMatrix<T> $multiplicativeIdentity
      , Collections.$Size<Vector<Vector<T>>> $size) {
      // Carries the identity matrix through the Bareiss steps and returns what it becomes,
      // ignoring the reduced input.
      return input -> $bareissElimination.bareissElimination(
              finalMatrix -> e -> finalMatrix, $multiplicativeIdentity.multiplicativeIdentityMatrix($size.size(input))
            , input, 0);
    }
    
    public interface $Determinant<T> {
        public T determinant(Vector<Vector<T>> input);
    }
    public static <T> $Determinant<T> determinant($BareissElimination<T, T> $bareissElimination
      , Collections.$Size<Vector<Vector<T>>> $size, $MultiplicativeIdentityMatrix<T> $multiplicativeIdentity) {
      // Returns the last diagonal entry of the reduced input; in the 2 x 2 example of bareissStep
      // that is ad - bc.
      return input -> $bareissElimination.bareissElimination(
          finalMatrix -> e -> Vector.get(Vector.get(e, $size.size(input) - 1), $size.size(input) - 1)
        , $multiplicativeIdentity.multiplicativeIdentityMatrix($size.size(input))
        , input, 0);
    }
    
    public static <T, U> Streams.$$encode<T, Vector<U>> $encode(
      Array.$WriteEmbracedElementsToStream<T, U, String, String> $element) {
      // Writes the elements between angle brackets through the supplied array writer.
      return (writer, v) -> $element.writeEmbracedElementsToStream(
        writer, v.elements, "<", ">");
    }
    
    public static <T> Relational.$$equal<Vector<T>> $equal( 
      Relational.$$equal<T[]> $equal) {
        // Equality is decided entirely by the supplied array equality applied to the two backing
        // arrays.
        return (a, b) -> $equal.$equal(a.elements, b.elements);
    }
    
    public static <T> Arithmetic.$$sum<Vector<T>> $sum(
      $CreateVector<T> $vector
      , Collections.$Size<Vector<T>> $size
      , Arithmetic.$$sum<T> $sum) {
        // Element-wise sum; the common-length check runs before any element is built, so vectors
        // of sizes 3 and 4 give the incompatible-vectors error rather than a partial result.
        return (o1, o2) -> 
          $vector.createVector(Vector.integerCommonLength.commonLength(
            $size.size(o1), $size.size(o2)).intValue(), (i) -> $sum.$sum(Vector.get(o1, i), Vector.get(o2, i)));
    }
    
    public static <T> Arithmetic.$$neg<Vector<T>> $neg(
      $CreateVector<T> $vector
      , Collections.$Size<Vector<T>> $size
      , Arithmetic.$$neg<T> $neg) {
        // Element-wise negation that keeps the input's size.
        return o -> $vector.createVector($size.size(o), (i) -> 
          $neg.$neg(Vector.get(o, i)));
    }
    
    public interface $DotProduct<T, U> {
      public U dotProduct(Vector<T> v, Vector<U> u);
    }
    public static <T, U> $DotProduct<T, U> dotProduct(
      $Sum1<U> $sum
      , Collections.$Size<Vector<T>> $size1
      , Collections.$Size<Vector<U>> $size2
      , Arithmetic.$$prd<T, U> $prd) {
      // Sums the products of matching elements over the common length; for example, <1, 2> and <3,
      // 4> give 1*3 + 2*4 = 11.
      return (v, u) -> 
        $sum.sum1(Vector.integerCommonLength.commonLength(
          $size1.size(v), 
            $size2.size(u)).intValue(), (i) -> 
          $prd.$prd(Vector.get(v, i), Vector.get(u, i)));
    }
    
    public static <T, U> Arithmetic.$$prd<Vector<Vector<T>>, Vector<Vector<U>>> $prd(
      $CreateVector<Vector<U>> $row
      , Collections.$Size<Vector<Vector<T>>> $size1
      , $CreateVector<U> $element
      , Collections.$Size<Vector<U>> $size2
      , $Sum1<U> $sum
      , Collections.$Size<Vector<T>> $size3
      , Arithmetic.$$prd<T, U> $prd) {
        // The row count comes from left and the column count from right's first row; each entry
        // (l, i) sums left[l][k] times right[k][i] over the length of left's row l, so a 2 x 3
        // left and a 3 x 4 right give a 2 x 4 result.
        return (left, right) -> 
          $row.createVector($size1.size(left), 
              (l) -> $element.createVector($size2.size(Vector.get(right, 0)), (i) -> 
                $sum.sum1($size3.size(Vector.get(left, l)), 
                      (k) -> $prd.$prd(Vector.get(Vector.get(left, l), k), Vector.get(Vector.get(right, k), i)))));
    }
    
    public static <T> Arithmetic.$$div<Vector<Vector<T>>, Vector<Vector<T>>> $div(
      $GaussJordanElimination<T> $gaussJordanElimination) {
      // Reduces a while carrying d, which gives a's inverse times d; d is the dividend and a the
      // divisor.
      return (d, a) -> $gaussJordanElimination.gaussJordanElimination(d, a, 0);
    }
    
    public static <T> Arithmetic.$$rcp<Vector<Vector<T>>> $rcp(
      $GaussJordanElimination<T> $gaussJordanElimination
      , $MultiplicativeIdentityMatrix<T> $multiplicativeIdentity
      , Collections.$Size<Vector<Vector<T>>> $size) {
        // Carries an identity matrix of a's row count through the elimination, so the result is
        // a's inverse; a singular a gives the pivot error.
        return a -> $gaussJordanElimination.gaussJordanElimination(
            $multiplicativeIdentity.multiplicativeIdentityMatrix(
              $size.size(a)
            ), a, 0);
    }

}
