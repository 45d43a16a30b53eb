/*
 * Runs under Robolectric and checks library pieces the app builds on against the behaviour it
 * needs. The permission and start-for-result contracts turn requests into intents and intents back
 * into results. The SQLite adapters run queries and updates over an in-memory database.
 * TaskAwaiter hands a Play services Task's outcome to a Kotlin continuation, either at once or by
 * suspending and resuming it later. A last test builds small objects from a target and an integer
 * kind and checks the label that each call returns. Each test builds its own objects; only the
 * application and one permissions contract are shared fields.
 */
package com.melbetor.ringtoneforiphone16;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.activity.result.ActivityResult;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import activity.result.contract.RequestMultiplePermissions;
import activity.result.contract.StartActivityForResult;
import app.db.SqliteDatabaseAdapter;
import app.db.SqliteStatementAdapter;
import app.tasks.TaskAwaiter;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Extra keys of the permission contract: the request carries names under the first, and tests
     * add grant codes under the second to stand in for the system's answer.
     */
    private static final String PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    private static final String GRANTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";
    private final Application app = RuntimeEnvironment.getApplication();
    private final RequestMultiplePermissions permissions = new RequestMultiplePermissions();

    /** A caller's continuation: keeps what it is resumed with. */
    static class Caller implements Continuation<Object> {
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    @Test
    public void permissionRequestsGoOutAsAnIntentAndComeBackAsAMap() {
        String[] names = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        Intent intent = permissions.createIntent(app, names);
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", intent.getAction());
        assertArrayEquals(names, intent.getStringArrayExtra(PERMISSIONS));

        // Grants pair with names by index: READ_CONTACTS gets GRANTED and maps to true,
        // WRITE_CONTACTS gets DENIED and maps to false.
        intent.putExtra(GRANTS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Map<String, Boolean> expected = new LinkedHashMap<>();
        expected.put(names[0], true);
        expected.put(names[1], false);
        assertEquals(expected, permissions.parseResult(Activity.RESULT_OK, intent));

        // assertSame proves the start-for-result contract passes the given Intent straight through
        // and wraps the same data object in the result, with no copy.
        Intent back = new StartActivityForResult().createIntent(app, intent);
        assertSame(intent, back);
        ActivityResult result = new StartActivityForResult().parseResult(Activity.RESULT_CANCELED, intent);
        assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
        assertSame(intent, result.getData());
    }

    @Test
    public void permissionsResolveAtOnceOnlyWhenNoneAreAskedOrAllAreGranted() {
        // An empty request needs no dialog, so a synchronous result comes back holding an empty
        // map.
        assertEquals(Collections.emptyMap(), permissions.getSynchronousResult(app, new String[0]).value);
        String[] names = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        // With only one of the two names granted, null means the request must actually be
        // launched.
        shadowOf(app).grantPermissions(names[1]);
        assertNull(permissions.getSynchronousResult(app, names));
        shadowOf(app).grantPermissions(names[0]);
        Map<String, Boolean> all = permissions.getSynchronousResult(app, names).value;
        // The key order is compared through lists, so the returned map keeps the order in which
        // the names were requested.
        assertEquals(Arrays.asList(names), new ArrayList<>(all.keySet()));
        assertEquals(Arrays.asList(true, true), new ArrayList<>(all.values()));
    }

    @Test
    public void permissionResultsPairByPositionAndFailIntoAnEmptyMap() {
        // Four names (one null) against two grant codes. The expected map shows the null is
        // dropped before pairing, so a, b and c pair with DENIED and GRANTED in turn: a is false,
        // b is true, and c, which has no code left, is left out.
        Intent data = new Intent().putExtra(PERMISSIONS, new String[] {"a", null, "b", "c"})
                .putExtra(GRANTS, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        Map<String, Boolean> expected = new LinkedHashMap<>();
        expected.put("a", false);
        expected.put("b", true);
        assertEquals(expected, permissions.parseResult(Activity.RESULT_OK, data));
        // A non-OK result code, a missing grants extra or a null intent each yield an empty map
        // rather than an exception.
        assertTrue(permissions.parseResult(Activity.RESULT_CANCELED, data).isEmpty());
        assertTrue(permissions.parseResult(Activity.RESULT_OK, new Intent().putExtra(PERMISSIONS, new String[] {"a"})).isEmpty());
        assertTrue(permissions.parseResult(Activity.RESULT_OK, null).isEmpty());
    }

    @Test
    public void sqlRunsThroughTheAdaptersWithArgumentsBoundBeforeTheCursor() {
        // A null path gives an in-memory database that vanishes when it is closed.
        SQLiteDatabase database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE tone (id INTEGER PRIMARY KEY, name TEXT)");
        database.execSQL("INSERT INTO tone (id, name) VALUES (1, 'a'), (2, 'b'), (3, 'c')");
        SqliteDatabaseAdapter adapter = new SqliteDatabaseAdapter(database);
        assertEquals(Arrays.asList("a", "b", "c"), names(adapter.query("SELECT name FROM tone ORDER BY id")));

        // The SimpleSQLiteQuery argument 1 is bound to the placeholder before the cursor is made,
        // so only ids 2 and 3 come back.
        Cursor bound = adapter.rawQuery(new SimpleSQLiteQuery("SELECT name FROM tone WHERE id > ? ORDER BY id", new Object[] {1}));
        assertEquals(Arrays.asList("b", "c"), names(bound));

        // Values are bound on the wrapped statement through its public field; executeUpdate then
        // reports the affected rows: ids 2 and 3 match id >= 2, hence 2.
        SqliteStatementAdapter update = new SqliteStatementAdapter(database.compileStatement("UPDATE tone SET name = ? WHERE id >= ?"));
        update.statement.bindString(1, "z");
        update.statement.bindLong(2, 2);
        assertEquals(2, update.executeUpdate());
        update.close();
        assertEquals(Arrays.asList("a", "z", "z"), names(adapter.query("SELECT name FROM tone ORDER BY id")));
        // getPath is delegated to the wrapped database, and closing the adapter closes that
        // database, as isOpen shows.
        assertEquals(database.getPath(), adapter.getPath());
        adapter.close();
        assertFalse(database.isOpen());
    }

    /**
     * Reads column 0 of every row and closes the cursor itself, so callers hand over ownership of
     * the cursor.
     */
    private static List<String> names(Cursor cursor) {
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    @Test
    public void awaitAnswersAFinishedTaskAtOnce() {
        Caller caller = new Caller();
        // A finished task gives its answer straight back: the value, the task's own exception
        // rethrown, or a CancellationException for a cancelled task. In none of these cases is the
        // continuation resumed.
        assertEquals("done", TaskAwaiter.await(Tasks.forResult("done"), caller));
        assertThrows(IOException.class, () -> TaskAwaiter.await(Tasks.forException(new IOException("failed")), caller));
        assertThrows(CancellationException.class, () -> TaskAwaiter.await(Tasks.forCanceled(), caller));
        assertNull("never resumed", caller.result);
    }

    @Test
    public void awaitSuspendsOnAPendingTaskAndResumesWithItsOutcome() {
        TaskCompletionSource<String> done = new TaskCompletionSource<>();
        Caller caller = new Caller();
        // A pending task returns the suspension marker. The result is checked right after
        // setResult with no idling, so the caller has already been resumed by then.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), TaskAwaiter.await(done.getTask(), caller));
        done.setResult("later");
        assertEquals("later", caller.result);

        TaskCompletionSource<String> failed = new TaskCompletionSource<>();
        Caller failedCaller = new Caller();
        TaskAwaiter.await(failed.getTask(), failedCaller);
        failed.setException(new IllegalStateException("boom"));
        // A failed task resumes the caller with a failure that rethrows the original exception,
        // message included.
        assertEquals("boom", assertThrows(IllegalStateException.class, () -> ResultKt.throwOnFailure(failedCaller.result)).getMessage());

        CancellationTokenSource cancel = new CancellationTokenSource();
        Caller cancelledCaller = new Caller();
        TaskAwaiter.await(new TaskCompletionSource<String>(cancel.getToken()).getTask(), cancelledCaller);
        cancel.cancel();
        // Cancelling the token reaches the caller only after the looper runs queued work, so idle
        // must come before the check.
        AppTestSupport.idle();
        assertThrows(CancellationException.class, () -> ResultKt.throwOnFailure(cancelledCaller.result));
    }

    /**
     * Every value checked through here must be a List, and its first element is the label that is
     * compared.
     */
    private static Object member(Object echo) {
        return ((List<?>) echo).get(0);
    }

    @Test
    public void dispatchClassesCallTheMemberOfEachKind() throws Exception {
        Object graph = new com.google.common.graph.AbstractBaseGraph$2();
        assertEquals("AbstractBaseGraph$2.a", member(new com.google.common.graph.a_2(graph, 0).apply("x")));
        assertEquals("DirectedGraphConnections.c", member(new com.google.common.graph.a_2("node", 1).apply("x")));
        assertEquals("ImmutableNetwork.c", member(new com.google.common.graph.a_2(null, 2).apply("x")));
        assertEquals("AbstractBaseGraph$2.d", member(new com.google.common.graph.b_2(graph, 0).apply("x")));
        assertEquals("DirectedGraphConnections.a", member(new com.google.common.graph.b_2("node", 1)
                .apply(new com.google.common.graph.DirectedGraphConnections.NodeConnection())));
        assertEquals("ImmutableNetwork.b", member(new com.google.common.graph.b_2(null, 2).apply("x")));
        assertEquals("DirectedGraphConnections.b", member(new com.google.common.graph.c_2("node", 0).apply("x")));
        assertEquals("UndirectedGraphConnections.a", member(new com.google.common.graph.c_2("node", 1).apply("x")));
        assertEquals("AbstractBaseGraph$2.c", member(new com.google.common.graph.c_2(graph, 2).apply("x")));
        assertEquals("Component.c", member(new com.google.firebase.components.a_2("t", 0).create(null)));
        assertEquals("Component.b", member(new com.google.firebase.components.a_2("t", 1).create(null)));
        assertEquals("CrashlyticsRegistrar.a", member(new com.google.firebase.components.a_2(
                new com.google.firebase.crashlytics.CrashlyticsRegistrar(), 2).create(null)));
        assertEquals("Component.a", member(new com.google.firebase.components.b_2("t", 0).create(null)));
        assertEquals("Component.e", member(new com.google.firebase.components.b_2("t", 1).create(null)));
        assertEquals("DefaultHeartBeatController.d", member(new com.google.firebase.components.b_2(
                new com.google.firebase.components.Qualified(), 2).create(null)));
        assertEquals("t", new com.google.common.util.concurrent.d_2("t", 0).call());
        assertEquals("DefaultHeartBeatController.a", member(new com.google.common.util.concurrent.d_2(
                new com.google.firebase.heartbeatinfo.DefaultHeartBeatController(), 1).call()));
        assertEquals("called", new com.google.common.util.concurrent.e(
                (com.google.common.base.Supplier<String>) () -> "renamed", (java.util.concurrent.Callable<String>) () -> "called", 0).call());
        assertEquals("UserMetadata.b", member(new com.google.common.util.concurrent.e(
                new com.google.firebase.crashlytics.internal.metadata.UserMetadata(), new ArrayList<>(), 1).call()));
        assertTrue(com.google.common.util.concurrent.m_2.d.get() instanceof com.google.common.util.concurrent.Striped.PaddedLock);
        assertFalse(com.google.common.util.concurrent.m_2.f.get() instanceof com.google.common.util.concurrent.Striped.PaddedLock);
        assertEquals("Uploader.c", member(new com.google.firebase.database.android.b_2(
                new com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader(), null, 0).execute()));
    }
}
