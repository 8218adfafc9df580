/*
 * Singleton function object: m casts its argument to Node and returns that node's next field.
 */
package app.core;

public final class FieldExtractor extends hf.i_2 implements gf.l_2 {
    public static final FieldExtractor INSTANCE = new FieldExtractor();

    public FieldExtractor() {
        super(1);
    }

    @Override
    public Object m(Object obj) {
        Node state = (Node) obj;
        return state.next;
    }
}
