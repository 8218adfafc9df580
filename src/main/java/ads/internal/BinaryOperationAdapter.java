/*
 * Applies an AsyncFunction to a future's value in doTransform, then hands the function's output to
 * setFuture in setResult.
 */
package ads.internal;

public final class BinaryOperationAdapter extends TransformFuture {
    public BinaryOperationAdapter(FutureWrapper future, AsyncFunction function) {
        super(future, function);
    }

    @Override
    public final Object doTransform(Object function, Object input) {
        return ((AsyncFunction) function).apply(input);
    }

    @Override
    public final void setResult(Object result) {
        setFuture(result);
    }
}
