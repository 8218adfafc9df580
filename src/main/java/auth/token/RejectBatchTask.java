/*
 * Holds an untyped target and an int id, and each of its three callbacks casts the target to its
 * own type, so only the callback matching the constructor's target should be invoked. a passes the
 * id and the blob in column 0 of a cursor to an n0_2 target. get looks up the batch with that id,
 * checks that it exists, and returns a result built from its keys. h completes an
 * AuthTokenProvider.getToken request.
 */
package auth.token;

import a6.i_2;
import a6.l_2;

import android.database.Cursor;

import e8.r_2;

import app.target.h_2;
import app.target.n0_2;

import g9.j_2;

import java.util.Set;

import k9.k_2;
import k9.m_2;
import k9.o_2;

/**
 * Task holding a target and an id: decodes a batch from a cursor, rejects a batch, or completes a
 * token request of an {@link AuthTokenProvider}.
 */
public final class RejectBatchTask implements a6.a_2, o_2, k_2 {
  public final Object target;
  public final int id;

  @Override
  public Object a(Object obj) {
    n0_2 target = (n0_2) this.target;
    int batchId = this.id;
    Cursor cursor = (Cursor) obj;
    return target.k(batchId, cursor.getBlob(0));
  }

  @Override
  public Object get() {
    f9.k_2 target = (f9.k_2) this.target;
    int batchId = this.id;
    h9.g_2 batch = target.d.d(batchId);
    e.d_2.f(batch != null, "Attempt to reject nonexistent batch!");
    target.d.e(batch);
    target.d.a();
    target.e_4.b(batchId);
    h_2 documents = target.g;
    Set<j_2> keys = batch.b();
    documents.i(documents.a.f(keys));
    return target.g.d(batch.b());
  }

  @Override
  public Object h(i_2 task) {
    AuthTokenProvider target = (AuthTokenProvider) this.target;
    int version = this.id;
    synchronized (target) {
      i_2 result;
      // A changed version means onTokenChanged ran after the request started, so the stale result
      // is dropped and getToken runs again; for example, a captured 3 against a current 4 retries.
      if (version != target.tokenVersion) {
        m_2.a(1, "FirebaseAuthCredentialsProvider", "getToken aborted due to token change");
        result = target.getToken();
      } else {
        result = task.o() ? l_2.e(((r_2) task.k()).a) : l_2.d(task.j());
      }
      return result;
    }
  }

  public RejectBatchTask(AuthTokenProvider target, int id) {
    this.target = target;
    this.id = id;
  }

  public RejectBatchTask(f9.k_2 target, int id) {
    this.target = target;
    this.id = id;
  }
}
