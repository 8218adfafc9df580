/*
 * Packs many unrelated roles into one class: the kind field, set by each constructor, decides what
 * the three Object slots hold and which methods apply. The roles include view-binding holders, a
 * deep-link request holder, an AES-CMAC tag generator, and callbacks for kinds 9 to 12 that
 * forward a token string to a client. There is also a settings client that builds headers and
 * parses JSON replies, a drawable transcoder, sorted parallel lists, and a set of candidate keys
 * checked against a persistence store. Methods cast the slots to their role's types without
 * checking kind, so each method must only be called on an instance built for that role. The
 * key-tracking role needs h before any add or remove call, and e ends the batch.
 */
package app.core;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.pritedor.time.tracker.presentation.common.duration_picker.DurationPicker;

import app.target.z0_2;

import j$.util.concurrent.ConcurrentHashMap;

import ads.internal.na0;
import ads.internal.tl1;

import j7.c1_2;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import q5.cc_2;
import q5.gb_2;
import q5.hb_2;
import q5.l4_2;
import q5.nc_2;
import q5.pc_2;
import q5.q8_2;
import q5.r1_2;
import q5.tb_2;
import q5.tc_2;
import q5.y8_2;

import ui.IncludedBinding;

public class HabitReminderScheduler implements c3.b_2, n4.c_2, l4_2, gb_2, f9.c0_2 {
    /**
     * Three untyped slots whose contents depend on kind; for example kind 8 keeps the AES key and
     * two subkeys, and kind 15 keeps the request factory, URL string and logger.
     */
    public Object first;
    public Object second;
    public Object third;
    /** Selects which of the combined roles this instance plays. */
    public int kind;

    /**
     * Used for kind 13 and for the sorted-list role. Any kind other than 13 gets three empty
     * ArrayLists, the shape insertSorted expects. Kind 13 gets two fresh r5.b_2 values built from
     * an empty string, 0 and null, plus an empty list.
     */
    public HabitReminderScheduler(int kind) {
        this.kind = kind;
        if (kind != 13) {
            this.first = new ArrayList<>();
            this.second = new ArrayList<>();
            this.third = new ArrayList<>();
            return;
        }
        this.first = new r5.b_2("", 0L, null);
        this.second = new r5.b_2("", 0L, null);
        this.third = new ArrayList<>();
    }

    /**
     * Kind 24 view holder: a FrameLayout root with a progress bar and a text view.
     */
    public HabitReminderScheduler(FrameLayout frameLayout, ProgressBar progressBar, TextView textView) {
        this.kind = 24;
        this.first = frameLayout;
        this.second = progressBar;
        this.third = textView;
    }

    /**
     * Inflates the journal list item and wraps it in a kind 28 holder. The view is inflated
     * unattached and only added to the parent when attachToParent is true. Required children are
     * looked up in order, hour then note, and missingId follows the lookup so the exception names
     * the first absent one: with the hour view present and the note view absent, it names
     * text_view_note.
     */
    public static HabitReminderScheduler inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(com.pritedor.time.tracker.R.layout.journal_list_item_note_or_log, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        int missingId = com.pritedor.time.tracker.R.id.text_view_hour;
        TextView textView = (TextView) e.f_2.f(inflate, com.pritedor.time.tracker.R.id.text_view_hour);
        if (textView != null) {
            int noteId = com.pritedor.time.tracker.R.id.text_view_note;
            TextView textView2 = (TextView) e.f_2.f(inflate, com.pritedor.time.tracker.R.id.text_view_note);
            if (textView2 != null) {
                // The inflated root itself becomes the holder's first slot, so the layout's root
                // must be a ConstraintLayout.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                return new HabitReminderScheduler(constraintLayout, textView, textView2);
            }
            missingId = noteId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * For kind 16: wraps the set in second with h9.d_2 and passes third as an unmodifiable view,
     * so the receiver cannot add to the list through it.
     */
    public c9.e0_2 buildQuery(g9.q_2 query) {
        return new c9.e0_2(query, new h9.d_2((Set) this.second), Collections.unmodifiableList((ArrayList) this.third), 1);
    }

    /**
     * Kind 13 copies deeply. The copy is built from a clone of first, and its second is a further
     * clone made by the constructor rather than a copy of this.second. Each r5.b_2 in third is
     * cloned into the copy's list. Every other kind falls back to Object.clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 13:
                HabitReminderScheduler copy = new HabitReminderScheduler(((r5.b_2) this.first).clone());
                for (r5.b_2 item : (List<r5.b_2>) this.third) {
                    ((List) copy.third).add(item.clone());
                }
                return copy;
            default:
                return super.clone();
        }
    }

    @Override
    public void d(Object obj) {
        // These aliases follow the constructors of kinds 9 to 12, which store the client in third,
        // the request or credential in first and the callback in second.
        int kind = this.kind;
        Object client = this.third;
        Object callback = this.second;
        Object request = this.first;
        switch (kind) {
            case 9:
                // Combines the stored credential with the token string x from the response and
                // lets the client run it, reporting to the stored callback.
                cc_2 tokenResponse = (cc_2) obj;
                ((u9.d_2) client).n(new tb_2((e8.e_2) request, tokenResponse.x), ((androidx.appcompat.widget.j_2) callback));
                return;
            case 10:
                cc_2 updateResponse = (cc_2) obj;
                tc_2 updateRequest = (tc_2) request;
                // The token is written into A of the stored request before it goes to the
                // service's i, together with a new j_2 built around this instance.
                updateRequest.A = updateResponse.x;
                ((hb_2) ((u9.d_2) client).x).i(updateRequest, new androidx.appcompat.widget.j_2(this, this));
                return;
            case 11:
                cc_2 linkResponse = (cc_2) obj;
                pc_2 linkRequest = (pc_2) request;
                // Marks the request with K and checks the token through a_2.e, then stores the
                // token in x before the service call.
                linkRequest.K = true;
                String str = linkResponse.x;
                com.google.android.gms.common.internal.a_2.e(str);
                linkRequest.x = str;
                hb_2 service = (hb_2) ((u9.d_2) client).x;
                j1.e_2 linkCallback = new j1.e_2(this, this);
                service.g((pc_2) this.first, linkCallback);
                return;
            default:
                // Kind 12 builds a profile request that carries the token in w.
                String str2 = ((cc_2) obj).x;
                na0 profileRequest = new na0();
                com.google.android.gms.common.internal.a_2.e(str2);
                profileRequest.w = str2;
                e8.e0_2 nameChange = (e8.e0_2) request;
                // Display name: when y is set or w is non-null, a null w lists DISPLAY_NAME in C's
                // x list and a non-null w is copied into x. With y false and w null, nothing is
                // touched. The photo block below follows the same shape with PHOTO_URL and B.
                if (nameChange.y || nameChange.w != null) {
                    String str3 = nameChange.w;
                    if (str3 == null) {
                        ((nc_2) profileRequest.C).x.add("DISPLAY_NAME");
                    } else {
                        profileRequest.x = str3;
                    }
                }
                e8.e0_2 photoChange = (e8.e0_2) request;
                if (photoChange.z || photoChange.A != null) {
                    String str4 = photoChange.x;
                    if (str4 == null) {
                        ((nc_2) profileRequest.C).x.add("PHOTO_URL");
                    } else {
                        profileRequest.B = str4;
                    }
                }
                // Hands the callback, the raw response, the built request and this instance to the
                // client's static t.
                u9.d_2.t((u9.d_2) client, (androidx.appcompat.widget.j_2) this.second, (cc_2) obj, profileRequest, this);
                return;
        }
    }

    /**
     * Ends a tracking batch: every candidate in third that isTracked no longer finds is removed
     * from persistence's g. Third is then set to null, so h must run again before the next b, c,
     * g, j or f call.
     */
    @Override
    public void e() {
        Set<g9.j_2> set = (Set<g9.j_2>) this.third;
        f9.u_2 orphaned = ((f9.t_2) this.second).g;
        ArrayList<g9.j_2> arrayList = new ArrayList<>();
        for (g9.j_2 next : set) {
            if (!isTracked(next)) {
                arrayList.add(next);
            }
        }
        orphaned.removeAll(arrayList);
        this.third = null;
    }

    /**
     * Adds every key that cache.b.i returns for target.b to the candidate set, then removes
     * target.a from cache.a and passes target.b to cache.b.o; the keys are read before that last
     * call.
     */
    @Override
    public void f(z0_2 target) {
        f9.v_2 cache = ((f9.t_2) this.second).e_4;
        Iterator<g9.j_2> iterator = cache.b.i(target.b).iterator();
        while (iterator.hasNext()) {
            ((Set) this.third).add(iterator.next());
        }
        cache.a.remove(target.a);
        cache.b.o(target.b);
    }

    /**
     * Returns first as a FrameLayout, as stored by the holders of kinds 18, 19, 21, 22 and 24;
     * instances of other kinds can fail the cast.
     */
    public FrameLayout getFrameRoot() {
        switch (this.kind) {
            case 18:
                break;
            case 19:
                break;
            case 21:
                break;
            case 22:
                break;
            default:
                break;
        }
        return (FrameLayout) this.first;
    }

    /**
     * Returns first as a LinearLayout, valid for the holders of kinds 20, 23 and 26.
     */
    public LinearLayout getLinearRoot() {
        switch (this.kind) {
            case 20:
                break;
            case 23:
                break;
            default:
                break;
        }
        return (LinearLayout) this.first;
    }

    /**
     * Returns first as a ConstraintLayout, valid for the holders of kinds 25, 27, 28 and 29.
     */
    public ConstraintLayout getConstraintRoot() {
        switch (this.kind) {
            case 25:
                break;
            case 27:
                break;
            case 28:
                break;
            default:
                break;
        }
        return (ConstraintLayout) this.first;
    }

    /**
     * Kind 0 prints only the non-null parts: with just action VIEW set, the result is
     * NavDeepLinkRequest{ action=VIEW }. Other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder builder = new StringBuilder();
                builder.append("NavDeepLinkRequest");
                builder.append("{");
                if ((Uri) this.first != null) {
                    builder.append(" uri=");
                    builder.append(String.valueOf((Uri) this.first));
                }
                if ((String) this.second != null) {
                    builder.append(" action=");
                    builder.append((String) this.second);
                }
                if ((String) this.third != null) {
                    builder.append(" mimetype=");
                    builder.append((String) this.third);
                }
                return builder.append(" }").toString();
            default:
                return super.toString();
        }
    }

    /**
     * Null values are skipped, so a missing info field adds no header at all.
     */
    public void putHeader(p8.a_2 request, String name, String value) {
        if (value != null) {
            request.c.put(name, value);
        }
    }

    /**
     * Failure path for kinds 9 to 12: every kind converts the message with f8.i_2.a and passes it
     * to the callback stored in second.
     */
    @Override
    public void q(String str) {
        switch (this.kind) {
            case 9:
                ((androidx.appcompat.widget.j_2) this.second).o(f8.i_2.a(str));
                return;
            case 10:
                ((androidx.appcompat.widget.j_2) this.second).o(f8.i_2.a(str));
                return;
            case 11:
                ((androidx.appcompat.widget.j_2) this.second).o(f8.i_2.a(str));
                return;
            default:
                ((androidx.appcompat.widget.j_2) this.second).o(f8.i_2.a(str));
                return;
        }
    }

    /**
     * Checks three sources in order and stops at the first hit: cache.b.f, the persistence entries
     * via hasMatchingEntry, then the optional delegate set by l. A null delegate only means the
     * last check is skipped.
     */
    public boolean isTracked(g9.j_2 key) {
        if (((f9.t_2) this.second).e_4.b.f(key)) {
            return true;
        }
        if (hasMatchingEntry(key)) {
            return true;
        }
        j1.e_2 delegate = (j1.e_2) this.first;
        if (delegate != null && delegate.f(key)) {
            return true;
        }
        return false;
    }

    /**
     * Fixed at -1 for every kind.
     */
    @Override
    public long k() {
        return -1;
    }

    /**
     * Stores the delegate that isTracked consults last; passing null disables that check.
     */
    @Override
    public void l(j1.e_2 delegate) {
        this.first = delegate;
    }

    /**
     * Scans persistence's b values one by one. For each value, a probe f9.d_2 wrapping the key
     * with 0 is passed to entry.b.w.q, and only the first result is compared. An equal a field
     * returns true at once, and running out of values returns false.
     */
    public boolean hasMatchingEntry(g9.j_2 key) {
        boolean found;
        Iterator<f9.s_2> it = ((f9.t_2) this.second).b.values().iterator();
        do {
            // found is reset every pass, so a value whose q result is empty counts as no match.
            found = false;
            if (!it.hasNext()) {
                return false;
            }
            f9.s_2 entry = it.next();
            Objects.requireNonNull(entry);
            f9.d_2 probe = new f9.d_2(key, 0);
            Iterator<Map.Entry<f9.d_2, Void>> matches = entry.b.w.q(probe);
            if (matches.hasNext()) {
                found = matches.next().getKey().a.equals(key);
            }
        } while (!found);
        return true;
    }

    /**
     * Logs the status code, then treats only 200 to 203 as success and parses the body. Any other
     * code, such as 204 or 500, logs a failure naming the URL in second and returns null.
     */
    public JSONObject parseSettings(c1_2 response) {
        int code = response.a;
        ((i8.d_2) this.third).d("Settings response code was: " + code);
        boolean success = true;
        if (!(code == 200 || code == 201 || code == 202 || code == 203)) {
            success = false;
        }
        if (success) {
            return parseJson(response.b);
        }
        ((i8.d_2) this.third).c("Settings request failed; (status: " + code + ") from " + ((String) this.second));
        return null;
    }

    /**
     * Keeps three parallel lists ordered ascending by primary (third), then by secondary (second),
     * with the strings in first. A new item goes after any equal pair. Example: with primaries
     * [1.0, 2.0] and secondaries [5.0, 3.0], inserting (2.0, 1.0) stops at index 1 because 1.0 <
     * 3.0, while (2.0, 3.0) passes both and is appended at index 2. Returns this for chaining.
     */
    public HabitReminderScheduler insertSorted(String str, double primary, double secondary) {
        int index = 0;
        while (true) {
            // The bound uses first's size, so all three lists must stay the same length; the
            // inserts below always add to all three.
            if (index >= ((List) this.first).size()) {
                break;
            }
            double primaryAt = ((Double) ((List) this.third).get(index)).doubleValue();
            double secondaryAt = ((Double) ((List) this.second).get(index)).doubleValue();
            if (primary < primaryAt || (primaryAt == primary && secondary < secondaryAt)) {
                break;
            }
            index++;
        }
        ((List) this.first).add(index, str);
        ((List) this.third).add(index, Double.valueOf(primary));
        ((List) this.second).add(index, Double.valueOf(secondary));
        return this;
    }

    /**
     * Any exception while parsing, not only malformed JSON, is logged with the URL and the raw
     * body, and null is returned, so callers must handle null.
     */
    public JSONObject parseJson(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception ex) {
            ((i8.d_2) this.third).f("Failed to parse settings JSON from " + ((String) this.second), ex);
            ((i8.d_2) this.third).e("Settings response " + str);
            return null;
        }
    }

    /**
     * For kind 7: looks up the list stored under an r1_2 wrapping the bytes. An absent key yields
     * the immutable empty list, never null.
     */
    public List lookupByKey(byte[] bytes) {
        List list = (List) ((ConcurrentMap) this.first).get(new r1_2(bytes));
        if (list != null) {
            return list;
        }
        return Collections.emptyList();
    }

    /**
     * Starts a tracking batch with an empty candidate set, dropping whatever a previous batch
     * left.
     */
    @Override
    public void h() {
        this.third = new HashSet();
    }

    /** Computes an AES-CMAC tag over the data, truncated to outputLength bytes. */
    @Override
    public byte[] a(byte[] data, int outputLength) throws GeneralSecurityException {
        // Tags longer than one 16-byte AES block are rejected below.
        if (outputLength <= 16) {
            Cipher cipher = createAesCipher();
            // Mode 1 is Cipher.ENCRYPT_MODE; the key is the SecretKeySpec made by the byte-array
            // constructor.
            cipher.init(1, (SecretKey) this.first);
            int length = data.length;
            // Number of 16-byte blocks, at least 1: 40 bytes give ceil(2.5) = 3, 32 bytes give 2,
            // and empty input still gives 1.
            int max = Math.max(1, (int) Math.ceil(((double) length) / 16.0d));
            byte[] state = new byte[16];
            int i = 0;
            // The last block is chosen by its length. A full one (32 bytes gives exactly 2 blocks)
            // is taken from data with the first subkey in second through j_2.m. A partial one (40
            // bytes leaves bytes 32 to 40, and empty input leaves none) is copied, passed to tl1.g
            // and combined with the second subkey in third through j_2.k.
            byte[] lastBlock = max * 16 == length ? androidx.activity.j_2.m(data, (max - 1) * 16, (byte[]) this.second, 0, 16) : androidx.activity.j_2.k(tl1.g(Arrays.copyOfRange(data, (max - 1) * 16, length)), (byte[]) this.third);
            // Every block but the last is chained: block i goes through j_2.m with the current
            // state, and the encrypted result becomes the new state.
            while (i < max - 1) {
                state = cipher.doFinal(androidx.activity.j_2.m(state, 0, data, i * 16, 16));
                i++;
            }
            // The prepared last block goes through j_2.k with the chained state and is encrypted
            // once more; the 16-byte result is cut to outputLength.
            return Arrays.copyOf(cipher.doFinal(androidx.activity.j_2.k(lastBlock, state)), outputLength);
        }
        throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
    }

    /**
     * For kind 15: builds a request for the URL in second with the given parameters, then adds the
     * user-agent and developer-token headers. Throws when no factory is stored in first.
     */
    public p8.a_2 buildRequest(Map<String, String> map) {
        a7.e_2 factory = (a7.e_2) this.first;
        String str = (String) this.second;
        Objects.requireNonNull(factory);
        p8.a_2 request = new p8.a_2(str, map);
        request.c.put("User-Agent", "Crashlytics Android SDK/" + "18.2.11");
        request.c.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
        return request;
    }

    /**
     * For kind 2: a BitmapDrawable's bitmap is wrapped through x2.d_2.e with the pool in first and
     * handed to the transcoder in second. A b3.c_2 goes unchanged to the transcoder in third, and
     * any other drawable yields null.
     */
    @Override
    public q2.w_2<byte[]> i(q2.w_2<Drawable> resource, o2.e_2 options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((c3.b_2) this.second).i(x2.d_2.e(((BitmapDrawable) drawable).getBitmap(), (r2.d_2) this.first), options);
        }
        if (drawable instanceof b3.c_2) {
            return ((c3.b_2) this.third).i(resource, options);
        }
        return null;
    }

    /**
     * Adds key to the batch's candidate set; e later decides whether it is still tracked.
     */
    @Override
    public void b(g9.j_2 key) {
        ((Set) this.third).add(key);
    }

    /**
     * Same as b: key becomes a candidate.
     */
    @Override
    public void c(g9.j_2 key) {
        ((Set) this.third).add(key);
    }

    /**
     * Drops key from the candidates, so e will not check it.
     */
    @Override
    public void g(g9.j_2 key) {
        ((Set) this.third).remove(key);
    }

    /**
     * Toggles by current state: a key that isTracked still finds leaves the candidates, and one it
     * does not find joins them.
     */
    @Override
    public void j(g9.j_2 key) {
        if (isTracked(key)) {
            ((Set) this.third).remove(key);
        } else {
            ((Set) this.third).add(key);
        }
    }

    /**
     * Adds the app headers from info through putHeader, so null fields are skipped, and returns
     * the same request. info.e must be an l8.h0_2, since it is cast before c() is called.
     */
    public p8.a_2 addAppHeaders(p8.a_2 request, s8.g_2 info) {
        putHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", info.a);
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.2.11");
        putHeader(request, "Accept", "application/json");
        putHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", info.b);
        putHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", info.c);
        putHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", info.d);
        putHeader(request, "X-CRASHLYTICS-INSTALLATION-ID", ((l8.h0_2) info.e).c());
        return request;
    }

    public static Cipher createAesCipher() throws GeneralSecurityException {
        // Fails when g5.a_2.l(1) is false, with the message that AES-CMAC cannot be used in FIPS
        // mode.
        if (!g5.a_2.l(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        // ECB without padding encrypts each 16-byte input on its own, so every doFinal in a must
        // receive exactly one block.
        return (Cipher) q8_2.e.a("AES/ECB/NoPadding");
    }

    /**
     * Builds the query map: source is written as a decimal string (3 becomes "3"), and instance is
     * added only when info.f is neither null nor empty.
     */
    public Map<String, String> buildParams(s8.g_2 info) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("build_version", info.h);
        hashMap.put("display_version", info.g);
        hashMap.put("source", Integer.toString(info.i));
        String str = info.f;
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("instance", str);
        }
        return hashMap;
    }

    public d3.o_2 createTask() {
        return new d3.o_2(this, g9.o_2.y, false, null);
    }

    /**
     * Kind 1 keeps a ViewPager2, its callback and a RecyclerView.
     */
    public HabitReminderScheduler(ViewPager2 viewPager2, androidx.viewpager2.widget.c_2 callback, RecyclerView recyclerView) {
        this.kind = 1;
        this.first = viewPager2;
        this.second = callback;
        this.third = recyclerView;
    }

    /**
     * Kind 8: the key length is passed to y8_2.b before the AES key spec is built. Encrypting a
     * block of 16 zero bytes gives the material for the first subkey, and the second subkey is
     * derived from the first through tl1.h. Method a uses them for full and partial last blocks.
     */
    public HabitReminderScheduler(byte[] key) throws GeneralSecurityException {
        this.kind = 8;
        y8_2.b(key.length);
        this.first = new SecretKeySpec(key, "AES");
        Cipher cipher = createAesCipher();
        cipher.init(1, (SecretKey) this.first);
        byte[] firstSubkey = tl1.h(cipher.doFinal(new byte[16]));
        this.second = firstSubkey;
        this.third = tl1.h(firstSubkey);
    }

    /**
     * Kind 14 keeps a byte array and two strings.
     */
    public HabitReminderScheduler(byte[] bytes, String str, String str2) {
        this.kind = 14;
        this.first = bytes;
        this.second = str;
        this.third = str2;
    }

    /**
     * Kind 28, the holder that inflate returns: root layout, hour text view and note text view.
     */
    public HabitReminderScheduler(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.kind = 28;
        this.first = constraintLayout;
        this.second = textView;
        this.third = textView2;
    }

    /**
     * Kind 26 view holder with a LinearLayout root.
     */
    public HabitReminderScheduler(LinearLayout linearLayout, LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView) {
        this.kind = 26;
        this.first = linearLayout;
        this.second = linearLayoutCompat;
        this.third = appCompatTextView;
    }

    /**
     * Kind 27 view holder: root layout, switch and label.
     */
    public HabitReminderScheduler(ConstraintLayout constraintLayout, SwitchCompat switchCompat, TextView textView) {
        this.kind = 27;
        this.first = constraintLayout;
        this.second = switchCompat;
        this.third = textView;
    }

    /**
     * Kind 23 view holder whose second slot is an included binding.
     */
    public HabitReminderScheduler(LinearLayout linearLayout, IncludedBinding includedBinding, ViewPager2 viewPager2) {
        this.kind = 23;
        this.first = linearLayout;
        this.second = includedBinding;
        this.third = viewPager2;
    }

    /**
     * Kind 22 holder: FrameLayout root, included binding and list.
     */
    public HabitReminderScheduler(FrameLayout frameLayout, IncludedBinding includedBinding, RecyclerView recyclerView) {
        this.kind = 22;
        this.first = frameLayout;
        this.second = includedBinding;
        this.third = recyclerView;
    }

    /**
     * Kind 21 holder: FrameLayout root, tabs and pager.
     */
    public HabitReminderScheduler(FrameLayout frameLayout, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.kind = 21;
        this.first = frameLayout;
        this.second = tabLayout;
        this.third = viewPager2;
    }

    /**
     * Kind 20 holder with a duration picker.
     */
    public HabitReminderScheduler(LinearLayout linearLayout, DurationPicker durationPicker, AppCompatTextView appCompatTextView) {
        this.kind = 20;
        this.first = linearLayout;
        this.second = durationPicker;
        this.third = appCompatTextView;
    }

    /**
     * Kind 9 stores the client in third, the credential in first and the callback in second, the
     * order d relies on.
     */
    public HabitReminderScheduler(u9.d_2 client, e8.e_2 credential, androidx.appcompat.widget.j_2 callback) {
        this.kind = 9;
        this.third = client;
        this.first = credential;
        this.second = callback;
    }

    /**
     * Kind 18 holder with two radio buttons.
     */
    public HabitReminderScheduler(FrameLayout frameLayout, AppCompatRadioButton appCompatRadioButton, AppCompatRadioButton appCompatRadioButton2) {
        this.kind = 18;
        this.first = frameLayout;
        this.second = appCompatRadioButton;
        this.third = appCompatRadioButton2;
    }

    /**
     * Kind 19 holder with two text views.
     */
    public HabitReminderScheduler(FrameLayout frameLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.kind = 19;
        this.first = frameLayout;
        this.second = appCompatTextView;
        this.third = appCompatTextView2;
    }

    /**
     * Kind 25 holder: root, button and label.
     */
    public HabitReminderScheduler(ConstraintLayout constraintLayout, MaterialButton materialButton, AppCompatTextView appCompatTextView) {
        this.kind = 25;
        this.first = constraintLayout;
        this.second = materialButton;
        this.third = appCompatTextView;
    }

    /**
     * Kind 29 holder: root, image and label.
     */
    public HabitReminderScheduler(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        this.kind = 29;
        this.first = constraintLayout;
        this.second = appCompatImageView;
        this.third = appCompatTextView;
    }

    /**
     * Kind 13: second starts as its own clone of first, and third holds r5.b_2 items that clone
     * copies one by one.
     */
    public HabitReminderScheduler(r5.b_2 original) {
        this.kind = 13;
        this.first = original;
        this.second = original.clone();
        this.third = new ArrayList();
    }

    /**
     * Kind 10 uses the same slot order as kind 9.
     */
    public HabitReminderScheduler(u9.d_2 client, tc_2 updateRequest, androidx.appcompat.widget.j_2 callback) {
        this.kind = 10;
        this.third = client;
        this.first = updateRequest;
        this.second = callback;
    }

    /**
     * Kind 12 uses the same slot order as kind 9; d's default branch serves it.
     */
    public HabitReminderScheduler(u9.d_2 client, e8.e0_2 profileChange, androidx.appcompat.widget.j_2 callback) {
        this.kind = 12;
        this.third = client;
        this.first = profileChange;
        this.second = callback;
    }

    /**
     * Kind 11 uses the same slot order as kind 9.
     */
    public HabitReminderScheduler(u9.d_2 client, pc_2 linkRequest, androidx.appcompat.widget.j_2 callback) {
        this.kind = 11;
        this.third = client;
        this.first = linkRequest;
        this.second = callback;
    }

    /**
     * Kind 16: the empty set and list are the ones buildQuery later wraps.
     */
    public HabitReminderScheduler(c9.f0_2 query) {
        this.kind = 16;
        this.first = query;
        this.second = new HashSet();
        this.third = new ArrayList();
    }

    /**
     * Kind 2: bitmap pool in first, bitmap transcoder in second and drawable transcoder in third,
     * as i expects.
     */
    public HabitReminderScheduler(r2.d_2 bitmapPool, c3.b_2 bitmapTranscoder, c3.b_2 drawableTranscoder) {
        this.kind = 2;
        this.first = bitmapPool;
        this.second = bitmapTranscoder;
        this.third = drawableTranscoder;
    }

    /**
     * Kind 7: second stays null, and first is the concurrent map that lookupByKey reads.
     */
    public HabitReminderScheduler(Class cls) {
        this.kind = 7;
        this.first = new ConcurrentHashMap();
        this.third = cls;
    }

    /**
     * Kind 0: each part may be null, and toString omits the null ones.
     */
    public HabitReminderScheduler(Uri uri, String action, String mimeType) {
        this.kind = 0;
        this.first = uri;
        this.second = action;
        this.third = mimeType;
    }

    /**
     * Kind 17: first stays null until l sets a delegate, and third stays null until h creates the
     * set.
     */
    public HabitReminderScheduler(f9.t_2 persistence) {
        this.kind = 17;
        this.second = persistence;
    }

    /**
     * Takes the intent's data, action and type as the kind 0 parts.
     */
    public HabitReminderScheduler(Intent intent) {
        this(intent.getData(), intent.getAction(), intent.getType());
    }

    /**
     * Kind 6: the second adapter goes to first and the first adapter to third.
     */
    public HabitReminderScheduler(CustomEventAdapter customEventAdapter, CustomEventAdapter customEventAdapter2, m4.j_2 listener) {
        this.kind = 6;
        this.third = customEventAdapter;
        this.first = customEventAdapter2;
        this.second = listener;
    }

    /**
     * Kind 4: the bundle sits in first, and the strings in second and third.
     */
    public HabitReminderScheduler(String str, Bundle bundle, String str2) {
        this.kind = 4;
        this.second = str;
        this.first = bundle;
        this.third = str2;
    }

    /**
     * Uses i8.d_2.a as the logger.
     */
    public HabitReminderScheduler(String str, a7.e_2 factory) {
        this(str, factory, i8.d_2.a);
    }

    public HabitReminderScheduler(String str, a7.e_2 factory, i8.d_2 logger) {
        this.kind = 15;
        // A null URL is rejected before any slot is set.
        if (str == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.third = logger;
        this.first = factory;
        this.second = str;
    }
}
