/*
 * Stand-in for room-guava's GuavaRoom, which no registry here serves: the two
 * createListenableFuture forms the DAOs call, written for this project. The callable runs on the
 * database's query executor (its transaction executor for a transaction), never on the calling
 * thread, since the screens wait on the future from the main thread.
 */
package androidx.room.guava;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;

public final class GuavaRoom {
    private GuavaRoom() {
    }

    /**
     * Releases the query once the future is done when asked to, and cancels the signal, which
     * aborts a running SQLite query, when the future is cancelled.
     */
    public static <T> ListenableFuture<T> createListenableFuture(RoomDatabase database,
            boolean inTransaction, Callable<T> callable, RoomSQLiteQuery query,
            boolean releaseQuery, CancellationSignal cancellationSignal) {
        ListenableFutureTask<T> task = ListenableFutureTask.create(callable);
        task.addListener(() -> {
            if (task.isCancelled() && cancellationSignal != null) {
                cancellationSignal.cancel();
            }
            if (releaseQuery) {
                query.release();
            }
        }, MoreExecutors.directExecutor());
        execute(database, inTransaction, task);
        return task;
    }

    public static <T> ListenableFuture<T> createListenableFuture(RoomDatabase database,
            boolean inTransaction, Callable<T> callable) {
        ListenableFutureTask<T> task = ListenableFutureTask.create(callable);
        execute(database, inTransaction, task);
        return task;
    }

    private static void execute(RoomDatabase database, boolean inTransaction, Runnable task) {
        if (inTransaction) {
            database.getTransactionExecutor().execute(task);
        } else {
            database.getQueryExecutor().execute(task);
        }
    }
}
