/*
 * Continuation that ignores the task it receives and returns a new ArrayList holding getResult()
 * of each task in collection, in the collection's iteration order.
 */
package tasks.wrappers.chain;

import com.huawei.hmf.tasks.Continuation;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class CollectResultsContinuation implements Continuation {
    public final Collection collection;

    public CollectResultsContinuation( Collection args){
        collection = args;
    }

    @Override
    public final Object then(Task task) throws Exception {
        ArrayList resultList = new ArrayList();
        Iterator iterator = this.collection.iterator();

        while(iterator.hasNext()) {
            // Each element is cast to Task, so a non-Task element throws ClassCastException out of
            // then.
            Task t = (Task)iterator.next();
            resultList.add(t.getResult());
        }

        return resultList;
    }
}
