package app.listener;

import android.os.Bundle;
import android.view.View;

import com.evroza.app.activity.LanguageSelectActivity;
import com.evroza.app.activity.subscription.SubscriptionExpiredActivity;
import com.evroza.app.dialog.ItemListDialog;
import com.evroza.app.dialog.LanguageSelectDialog;
import com.evroza.app.dialog.player.BrightnessAndVolumeDialog;

import app.crash.signal.n2_2;

import i2.r1_2;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;

import k7.f2_2;
import k7.t1_2;
import k7.v1_2;
import k7.w1_2;
import k7.z1_2;

/**
 * One class serves several single-method interfaces. The kind picks the branch inside each method,
 * and a kind with no branch falls to that method's default.
 */
public final class DispatchListener implements o0.o_2, j7.k_2, r1.h_2, e3.g_2, s4.d_2, q2.q_2, k9.o_2 {
    public final int kind;

    // Accepts the ids "COMM" and "MLLT"; in version 2 only their first three characters have to match.
    @Override
    public boolean a(int version, int id0, int id1, int id2, int id3) {
        if (id0 != 67 || id1 != 79 || id2 != 77 || (id3 != 77 && version != 2)) {
            return id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2);
        }
        return true;
    }

    public DispatchListener(int i) {
        this.kind = i;
    }

    @Override
    public Object apply_2(Object input) {
        // These locals are shared by case 28 and the default case. allMatch is cleared on the
        // first rejected character, and index is the position in the loop.
        int allMatch = 1;
        int index = 0;
        switch (this.kind) {
            case 2:
                {
                    q2.n_2 item = (q2.n_2) input;
                    return item.getClass().getSimpleName();
                }
            case 3:
                {
                    z1_2 items = ((i2.d0_2) input).m().b;
                    return k7.n0_2.s(k7.t_2.w(new DispatchListener(5), items));
                }
            case 5:
                return ((o1.e1_2) input).c;
            case 7:
                {
                    n2_2 report = (n2_2) input;
                    return g8.a_2.a.s(report).getBytes(Charset.forName("UTF-8"));
                }
            case 10:
                return ((n3.a_2) input).b;
            case 11:
                return ((n3.a_2) input).c;
            case 12:
                return (k3.v_2) input;
            case 24:
                {
                    r1_2 group = (r1_2) input;
                    Bundle bundle = new Bundle();
                    String key = r1_2.e;
                    z1_2 items = group.b;
                    int size = items.w;
                    // The list is presized to items.w and holds the d() result of every element,
                    // in iteration order.
                    ArrayList list = new ArrayList<>(size);
                    k7.a_2 iterator = items.listIterator(0);
                    while (iterator.hasNext()) {
                        list.add(((o1.e1_2) iterator.next()).d());
                    }
                    bundle.putParcelableArrayList(key, list);
                    return bundle;
                }
            case 27:
                {
                    long value = ((n3.a_2) input).b;
                    // Only -9223372036854775807 (Long.MIN_VALUE + 1) is replaced, by 0. Every
                    // other value is returned as is.
                    return value == -9223372036854775807L ? 0L : value;
                }
            case 28:
                {
                    // Leaves the value as is when every character matches, otherwise quotes and escapes it.
                    String s = (String) input;
                    j7.b_2 matcher = n7.a_2.g;
                    // The scan runs from the end and stops at the first rejected character.
                    for (int pos = s.length() - 1; pos >= 0; pos--) {
                        if (!matcher.c(s.charAt(pos))) {
                            allMatch = 0;
                            break;
                        }
                    }
                    // An empty string is always quoted, which gives "". Example: a"b becomes
                    // "a\"b".
                    if (allMatch == 0 || s.isEmpty()) {
                        // The 16 extra slots leave room for the two quotes and some escapes before
                        // the builder has to grow.
                        int capacity = s.length() + 16;
                        StringBuilder builder = new StringBuilder(capacity);
                        builder.append('"');
                        for (; index < s.length(); index++) {
                            char charAt = s.charAt(index);
                            // Only carriage return, backslash and double quote are escaped.
                            // Newline and every other character are copied unchanged.
                            if (charAt == '\r' || charAt == '\\' || charAt == '"') {
                                builder.append('\\');
                            }
                            builder.append(charAt);
                        }
                        s = builder.append('"').toString();
                    }
                    return s;
                }
            default:
                {
                    Iterable iterable = (Collection) input;
                    int classInit = k7.x0_2.w;
                    k7.x0_2 result;
                    // An input that already is a k7.x0_2 is returned itself, not copied.
                    if (iterable instanceof k7.x0_2) {
                        result = (k7.x0_2) iterable;
                    } else {
                        boolean isCounted = iterable instanceof t1_2;
                        // 11 is the starting capacity when the input is not a t1_2.
                        int capacity = isCounted ? ((k7.w0_2) ((f2_2) (t1_2) iterable).l()).size() : 11;
                        k7.v0_2 builder = new k7.v0_2();
                        builder.b = false;
                        w1_2 counts = new w1_2();
                        counts.d(capacity);
                        builder.a = counts;
                        if (isCounted) {
                            t1_2 counted = (t1_2) iterable;
                            w1_2 source;
                            if (counted instanceof f2_2) {
                                source = ((f2_2) counted).x;
                            } else {
                                source = null;
                            }
                            if (source != null) {
                                counts.a(Math.max(counts.c, source.c));
                                // An index of -1 ends the loop, so an empty source copies nothing.
                                // Otherwise the loop walks indices 0 to source.c - 1 and adds
                                // source.b[i] together with source.a[i].
                                if (source.c == 0) {
                                    index = -1;
                                }
                                while (index >= 0) {
                                    q5.a_2.l(index, source.c);
                                    Object element = source.a[index];
                                    q5.a_2.l(index, source.c);
                                    builder.c(source.b[index], element);
                                    index++;
                                    if (index < source.c) {
                                        continue;
                                    }
                                    index = -1;
                                }
                            } else {
                                k7.x0_2 other = (k7.x0_2) counted;
                                Set set = other.o();
                                w1_2 current = builder.a;
                                // Capacity is raised to at least the entry count before adding, so
                                // the copy loop does not regrow it.
                                current.a(Math.max(current.c, set.size()));
                                for (v1_2 entry : (Iterable<v1_2>) other.o()) {
                                    Object element = entry.a;
                                    builder.c(entry.a(), element);
                                }
                            }
                        } else {
                            for (Object element : iterable) {
                                builder.a(element);
                            }
                        }
                        Objects.requireNonNull(builder.a);
                        // Every empty result is the shared f2_2.A instance, not a new object.
                        if (builder.a.c == 0) {
                            result = f2_2.A;
                        } else {
                            builder.b = true;
                            result = new f2_2(builder.a);
                        }
                    }
                    return result;
                }
        }
    }

    @Override
    public void accept(Object value) {
        // Kind 4 calls b() on the value's b field. Every other kind shuts the executor down: tasks
        // already submitted still run, and new ones are rejected.
        switch (this.kind) {
            case 4:
                ((i2.c1_2) value).b.b();
                return;
            default:
                ((ExecutorService) value).shutdown();
                return;
        }
    }

    @Override
    public Object g() {
        // Each call returns a new empty container whose type depends on the kind. Any kind not
        // listed gets an ArrayDeque.
        switch (this.kind) {
            case 14:
                return new k9.n_2(true);
            case 15:
                return new LinkedHashMap();
            case 16:
                return new TreeMap();
            case 17:
                return new ConcurrentHashMap();
            case 18:
                return new ConcurrentSkipListMap();
            case 19:
                return new ArrayList();
            case 20:
                return new LinkedHashSet();
            case 21:
                return new TreeSet();
            default:
                return new ArrayDeque();
        }
    }

    @Override
    public q2.n_2[] d() {
        switch (this.kind) {
            case 13:
                return new q2.n_2[]{new k3.p_2(n3.k_2.l, 16)};
            default:
                return new q2.n_2[]{new l3.d_2()};
        }
    }

    @Override
    public o0.t1_2 l(View view, o0.t1_2 insets) {
        // Every branch pads the view with the four values of insets.a.f(7) and returns the same
        // insets object it received.
        switch (this.kind) {
            case 0:
                {
                    int initialIndex = LanguageSelectActivity.INITIAL_INDEX;
                    g0.c_2 bars = insets.a.f(7);
                    view.setPadding(bars.a, bars.b, bars.c, bars.d);
                    return insets;
                }
            case 1:
                {
                    int initialState = SubscriptionExpiredActivity.INITIAL_STATE;
                    g0.c_2 bars = insets.a.f(7);
                    view.setPadding(bars.a, bars.b, bars.c, bars.d);
                    return insets;
                }
            case 8:
                {
                    int initialState = ItemListDialog.INITIAL_STATE;
                    g0.c_2 bars = insets.a.f(7);
                    view.setPadding(bars.a, bars.b, bars.c, bars.d);
                    return insets;
                }
            case 9:
                {
                    int initialState = LanguageSelectDialog.INITIAL_STATE;
                    g0.c_2 bars = insets.a.f(7);
                    view.setPadding(bars.a, bars.b, bars.c, bars.d);
                    return insets;
                }
            default:
                {
                    int defaultIndex = BrightnessAndVolumeDialog.DEFAULT_INDEX;
                    g0.c_2 bars = insets.a.f(7);
                    view.setPadding(bars.a, bars.b, bars.c, bars.d);
                    return insets;
                }
        }
    }
}
