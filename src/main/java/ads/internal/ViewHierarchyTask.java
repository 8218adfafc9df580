/*
 * Publish task that serializes its JSON, then pushes the string to each registered session whose
 * id is in sessionIds and whose publisher qualifies. The handleResult override also clears the
 * queue's current task and starts the next one.
 */
package ads.internal;

import java.util.Collection;
import java.util.HashSet;

import org.json.JSONObject;

import session.SessionPublisher;

public final class ViewHierarchyTask extends AbstractPublishTask {
    @Override
    public final Object doInBackground(Object[] params) {
        return this.json.toString();
    }

    @Override
    public final void onPostExecute(Object result) {
        String str = (String) result;
        sendNativeViewHierarchy(str);
        // Calls the superclass handleResult directly, skipping the override below, after sending
        // once from this method.
        super.handleResult(str);
    }

    public ViewHierarchyTask(StateProvider stateProvider, HashSet sessionIds, JSONObject json, long timestamp) {
        super(stateProvider, sessionIds, json, timestamp);
    }

    @Override
    public final void handleResult(String str) {
        sendNativeViewHierarchy(str);
        TaskQueue queue = this.queue;
        if (queue != null) {
            // currentTask is cleared before runNext, so the queue no longer points at this
            // finished task.
            queue.currentTask = null;
            queue.runNext();
        }
    }

    public final void sendNativeViewHierarchy(String str) {
        ListenerRegistry listenerRegistry = ListenerRegistry.instance;
        if (listenerRegistry != null) {
            for (AdSession session : (Collection<AdSession>) listenerRegistry.getListeners()) {
                // Sessions are matched by id against the set given at construction.
                if (this.sessionIds.contains(session.sessionId)) {
                    SessionPublisher publisher = session.publisher;
                    // Only publishers not already updated since this task's timestamp get the hierarchy.
                    if (this.timestamp >= publisher.lastUpdate && publisher.state != 3) {
                        // state is set to 3 before the call, so a later task with the same
                        // timestamp skips this publisher.
                        publisher.state = 3;
                        ScriptBridge.invoke(publisher.getTarget(), "setNativeViewHierarchy", str);
                    }
                }
            }
        }
    }
}
