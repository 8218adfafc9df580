/*
 * Keeps an in-memory tag list mirrored from one Firestore document and writes edits back as a
 * whole list. getTags starts a snapshot listener on a background scope the first time it is
 * called, then polls every 50 ms until the first snapshot has filled tags. saveTag and deleteTag
 * edit that cached list and then overwrite the document with it. They read tags directly, so
 * getTags must have returned at least once before either is called.
 */
package tag

import app.billing.FirestorePaths
import app.flow.buildFlow
import app.flow.createScope
import android.app.Application
import android.content.Context
import com.pritedor.time.tracker.domain.tag.Tag
import com.pritedor.time.tracker.domain.tag.TagList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * ## TagService（タグ管理）
 *
 * ## 概要
 * - Firestoreのドキュメントをスナップショット監視してタグ一覧を取得・更新します。
 * - 名称重複禁止のルールを担保します。
 *
 * ## 主な技術要素
 * - FirebaseFirestore: `FirestorePaths.tagsDocument()` のドキュメントを監視。
 * - Flow: `buildFlow` で Firestore のスナップショット変化を Flow 化。
 * - `await`: Firestore の `Task` を待つ。
 * - Kotlin Coroutines: scope で監視開始、保存ロジックは suspend で実行。
 */
class TagService {
    /**
     * The Application constructor stores the application context rather than the Application
     * itself.
     */
    private val context: Context

    @Suppress("unused")
    constructor(application: Application) {
        context = application.applicationContext
    }

    constructor(context: Context) {
        this.context = context
    }

    /**
     * The listener coroutines run on this scope, so tags and the flags are written from
     * Default-dispatcher threads.
     */
    private val scope: CoroutineScope = createScope(Dispatchers.Default)

    var job: Job? = null
    var initialized = false
    var loading = false

    /**
     * Reading this before the first snapshot arrives throws UninitializedPropertyAccessException.
     */
    lateinit var tags: List<Tag>

    suspend fun getTags(): List<Tag> {
        if (!initialized) {
            scope.launch {
                // loading is not reset anywhere in this class, so later calls skip this block and
                // only wait.
                if (!loading && !initialized) {
                    loading = true

                    // すでに監視してれば止める
                    // （予期せぬ動作をしている場合以外通らない）
                    job?.cancel()

                    job = scope.launch {
                        // tagsドキュメントだけ監視する
                        val flow: Flow<TagList> = buildFlow {
                            // A null snapshot (the error case) is ignored, and a document that
                            // toObject cannot map becomes an empty TagList.
                            val listener = FirestorePaths
                                .tagsDocument()
                                .addSnapshotListener { snapshot, _ ->
                                    snapshot?.let { trySend(it.toObject(TagList::class.java) ?: TagList()) }
                                }
                                // Keeps the flow open until its collector is cancelled, then
                                // removes the listener.
                                awaitClose { listener.remove() }
                            }

                        // Each snapshot replaces the cached list, and initialized is set only
                        // after tags is assigned, so the polling loop never returns an unset list.
                        flow.collect {
                            tags = it.tags
                            initialized = true
                        }
                    }
                }
            }
        }
        // 初期化まで待機
        while (!initialized) {
            // 50ms 待機
            delay(50L)
        }
        // If no snapshot ever arrives, the loop above keeps polling with no time limit.
        return tags
    }

    /**
     * ## saveTag（保存）
     *
     * ## 概要
     * - 同名重複を避け、ドキュメント全体に一括で保存します。
     * - 既存IDなら置換、無ければ追加します。
     *
     * ## 主な技術要素
     * - FirebaseFirestore: `set(TagList)` を await 待機。
     *
     * @param tag 保存したいタグ
     * @return Boolean 登録成功可否
     */
    suspend fun saveTag(tag: Tag): Boolean {
        // A tag with the same name but a different uuid is rejected, while the same uuid is an
        // update: with [(u1, "Work")], saving (u2, "Work") returns false, and saving (u1, "Work")
        // proceeds.
        if (tags
            .any { it.uuid != tag.uuid && it.name == tag.name }
        ) {
            // 重複
            return false
        }

        // A result of -1 means no tag has this uuid.
        val index = tags.indexOfFirst {
                it.uuid == tag.uuid
        }

        // idがない場合は追加する
        tags = if (index == -1) {
            tags + tag
        } else {
            // Replaces the tag in place to keep its position, e.g. [a, b, c] becomes [a, b', c].
            tags.toMutableList().apply {
                removeAt(index)
                add(index, tag)
            }
        }

        // The cached list has already changed, so if await throws, it stays changed unless a later
        // snapshot replaces it.
        FirestorePaths.tagsDocument().set(TagList(tags)).await()
        return true
    }

    /**
     * Removes the tag with the same uuid and saves the whole list, like saveTag.
     */
    suspend fun deleteTag(tag: Tag) {
        // An unknown uuid leaves the list unchanged, but the document is still rewritten.
        tags = tags.filter { it.uuid != tag.uuid }
        FirestorePaths.tagsDocument().set(TagList(tags)).await()
    }

}
