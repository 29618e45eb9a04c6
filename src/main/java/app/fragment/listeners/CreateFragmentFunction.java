/*
 * Provides one shared BiFunction with no state that passes both values to
 * CreateFragment.firstOfZip and then returns the Integer unchanged, so a combining operator using
 * it emits the first source's item.
 */
package app.fragment.listeners;

import com.huawei.hereto.ui.main.fragment.CreateFragment;

import io.reactivex.functions.BiFunction;

/**
 * createFragment Function instance
 */
public final class CreateFragmentFunction implements BiFunction<Integer, Long, Integer> {

    public static final CreateFragmentFunction INSTANCE = new CreateFragmentFunction();

    private CreateFragmentFunction() {
    }

    @Override
    public final Integer apply(Integer t1, Long t2) throws Exception {
        CreateFragment.firstOfZip(t1, t2);
        return t1;
    }
}
