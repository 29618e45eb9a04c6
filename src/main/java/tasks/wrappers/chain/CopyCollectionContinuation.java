/*
 * Continuation that ignores its task and returns a shallow ArrayList copy of collection, taken at
 * the moment then runs.
 */
package tasks.wrappers.chain;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;

public final class CopyCollectionContinuation implements Continuation {
    public final Collection collection;

    public CopyCollectionContinuation( Collection args){
        collection = args;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // Sized to the collection's current size, so addAll fills it without growing.
        ArrayList copy = new ArrayList(this.collection.size());
        copy.addAll(this.collection);
        return copy;
    }
}
