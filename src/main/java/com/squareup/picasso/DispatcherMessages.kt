/*
 * Handles the image dispatcher's work messages on the dispatcher's handler thread: submitting,
 * canceling, retrying and failing requests, caching finished bitmaps, batching them for the main
 * thread, resizing the download pool on network changes, and pausing or resuming tags. The short
 * extension names only forward to Dispatcher, Action, BitmapHunter, Picasso and Request members.
 * The dispatcher's hunterMap, failedActions, pausedActions, pausedTags and batch are shared state,
 * changed here without locks, so they must only be touched on this thread. Finished hunters gather
 * in batch until message 7 hands a copy to the main handler.
 */
package com.squareup.picasso

import android.graphics.Bitmap
import android.net.NetworkInfo
import android.os.Message

import app.dispatch2.DispatchHandler

import com.google.android.gms.internal.ads.o_2

import java.util.ArrayList
import java.util.LinkedHashMap

/*
 * The image dispatcher's messages as DispatchHandler kind 5 handles them. They read the
 * dispatcher, its actions and hunters, which the image library keeps to its own package, so the
 * handling lives here; the short names below are the ones the handling calls those members by.
 */

private fun Dispatcher.f(action: Action<*>, dismissFailed: Boolean) = performSubmit(action, dismissFailed)
private fun Dispatcher.e(hunter: BitmapHunter) = performRetry(hunter)
private fun Dispatcher.d(hunter: BitmapHunter, willReplay: Boolean) = performError(hunter, willReplay)
private val Dispatcher.b get() = service
private val Dispatcher.d_3 get() = hunterMap
private val Dispatcher.e get() = failedActions
private val Dispatcher.f get() = pausedActions
private val Dispatcher.g get() = pausedTags
private val Dispatcher.i get() = mainThreadHandler
/**
 * The cache is cast when it is read, so a cache of another type fails here when message 4 writes a
 * bitmap.
 */
private val Dispatcher.j get() = cache as o_2
private val Dispatcher.l get() = batch

/** Adds a finished hunter to the batch; the batch goes to the main thread (message 7) 200 ms after it starts. */
private fun Dispatcher.a(hunter: BitmapHunter) {
    // A hunter canceled before it finished is dropped and never reaches the main thread.
    if (hunter.isCancelled) {
        return
    }
    batch.add(hunter)
    // Only the first hunter of a window schedules message 7; later ones join the pending delivery
    // instead of each posting their own.
    if (!handler.hasMessages(7)) {
        handler.sendEmptyMessageDelayed(7, 200)
    }
}

private val Action<*>.a get() = picasso
private val Action<*>.b get() = request
private val Action<*>.i get() = key
private val Action<*>.j get() = tag
private fun Action<*>.a() = getTarget()

private val BitmapHunter.c get() = picasso
private val BitmapHunter.h get() = key
private val BitmapHunter.j get() = memoryPolicy
private val BitmapHunter.m get() = action
private val BitmapHunter.n get() = actions
private val BitmapHunter.o get() = result
private fun BitmapHunter.a() = cancel()
private fun BitmapHunter.c(action: Action<*>) = detach(action)

private val Picasso.k get() = loggingEnabled
private fun Request.b() = logId()

/**
 * Core and maximum sizes are set to the same count, so the pool keeps exactly threadCount threads.
 */
private fun PicassoExecutorService.a(threadCount: Int) {
    corePoolSize = threadCount
    maximumPoolSize = threadCount
}

/**
 * Every listed code casts target to Dispatcher, so this handler must be built around a dispatcher.
 */
internal fun DispatchHandler.dispatchPicassoEvent(msg: Message) {
    when (msg.what) {
        // submit a request
        1 -> {
            val request = msg.obj as Action<*>
            (target as Dispatcher).f(request, true)
        }

        // cancel a request
        2 -> {
            val request = msg.obj as Action<*>
            val dispatcher = target as Dispatcher
            val key = request.i
            val hunter = dispatcher.d_3[key] as BitmapHunter?
            if (hunter != null) {
                hunter.c(request)
                // The hunter leaves hunterMap only when cancel() returns true after the detach;
                // otherwise it stays mapped and keeps running.
                if (hunter.a()) {
                    dispatcher.d_3.remove(key)
                    if (request.a.k) {
                        Utils.log("Dispatcher", "canceled", request.b.b())
                    }
                }
            }
            // A request under a paused tag sits in pausedActions keyed by its target, so it is
            // removed there too.
            if (dispatcher.g.contains(request.j)) {
                dispatcher.f.remove(request.a())
                if (request.a.k) {
                    Utils.log("Dispatcher", "canceled", request.b.b(), "because paused request got canceled")
                }
            }
            // failedActions is keyed by target as well; logging uses the removed action's own
            // Picasso setting.
            val replaying = dispatcher.e.remove(request.a()) as Action<*>?
            if (replaying != null && replaying.a.k) {
                Utils.log("Dispatcher", "canceled", replaying.b.b(), "from replaying")
            }
        }

        // hunter complete: cache the result and batch it
        4 -> {
            val hunter = msg.obj as BitmapHunter
            val dispatcher = target as Dispatcher
            if (MemoryPolicy.shouldWriteToMemoryCache(hunter.j)) {
                val cache: o_2 = dispatcher.j
                val key = hunter.h
                val bitmap = hunter.o
                // The null check runs before the lock is taken, so a missing key or bitmap leaves
                // the cache unchanged.
                if (key == null || bitmap == null) {
                    throw NullPointerException("key == null || bitmap == null")
                }
                synchronized(cache) {
                    cache.c++
                    cache.b += Utils.getBitmapBytes(bitmap)
                    @Suppress("UNCHECKED_CAST")
                    val previous = (cache.g as LinkedHashMap<String, Bitmap>).put(key, bitmap)
                    if (previous != null) {
                        cache.b -= Utils.getBitmapBytes(previous)
                    }
                }
                // Called after the synchronized block has ended, so the lock is no longer held.
                cache.c(cache.a)
            }
            // The hunter leaves hunterMap only after its bitmap is cached, then joins the batch.
            dispatcher.d_3.remove(hunter.h)
            dispatcher.a(hunter)
            if (hunter.c.k) {
                Utils.log("Dispatcher", "batched", Utils.getLogIdsForHunter(hunter), "for completion")
            }
        }

        // retry a hunter
        5 -> {
            val hunter = msg.obj as BitmapHunter
            (target as Dispatcher).e(hunter)
        }

        // hunter failed
        6 -> {
            val hunter = msg.obj as BitmapHunter
            (target as Dispatcher).d(hunter, false)
        }

        // deliver the collected batch to the main thread
        7 -> {
            val dispatcher = target as Dispatcher
            // The batch is copied and then cleared, so the main thread gets a list the dispatcher
            // no longer changes, and hunters added later go to the next delivery.
            val copy = ArrayList(dispatcher.l)
            dispatcher.l.clear()
            val mainHandler = dispatcher.i
            mainHandler.sendMessage(mainHandler.obtainMessage(8, copy))
            // Whether to log is read from the first hunter's Picasso only; ids are joined as "a,
            // b, c".
            if (copy.isEmpty() || !(copy[0] as BitmapHunter).c.k) {
                return
            }
            val builder = StringBuilder()
            for (hunter in copy) {
                if (builder.length > 0) {
                    builder.append(", ")
                }
                builder.append(Utils.getLogIdsForHunter(hunter as BitmapHunter))
            }
            Utils.log("Dispatcher", "delivered", builder.toString())
        }

        // network state changed
        9 -> {
            val info = msg.obj as NetworkInfo?
            val dispatcher = target as Dispatcher
            val service = dispatcher.b
            if (service is PicassoExecutorService) {
                // Worked counts: no info or no connection gives 3 threads, type 1 gives 4, type 7
                // gives 3, and type 0 with subtype 2 gives 1, with 4 gives 2 and with 13 gives 3.
                if (info == null || !info.isConnectedOrConnecting) {
                    service.a(3)
                } else if (info.type != 0) {
                    // not mobile: wifi, wimax and ethernet get more threads
                    if (info.type != 1 && info.type != 6 && info.type != 9) {
                        service.a(3)
                    } else {
                        service.a(4)
                    }
                } else {
                    // mobile: thread count by network subtype
                    when (info.subtype) {
                        1, 2 -> service.a(1)
                        3, 4, 5, 6, 12 -> service.a(2)
                        13, 14, 15 -> service.a(3)
                        else -> service.a(3)
                    }
                }
            }
            // Replay needs a full connection, so a network that is only connecting resizes the
            // pool but replays nothing.
            if (info != null && info.isConnected && !dispatcher.e.isEmpty()) {
                val iterator = dispatcher.e.values.iterator()
                while (iterator.hasNext()) {
                    val action = iterator.next() as Action<*>
                    // Each action leaves failedActions through the iterator, the only way to
                    // change the map during the walk without a ConcurrentModificationException,
                    // and is resubmitted with dismissFailed false.
                    iterator.remove()
                    if (action.a.k) {
                        Utils.log("Dispatcher", "replaying", action.b.b())
                    }
                    dispatcher.f(action, false)
                }
            }
        }

        // airplane mode changed: nothing to do
        10 -> {
            // Only the cast runs; nothing is changed.
            target as Dispatcher
        }

        // pause a tag
        11 -> {
            val tag = msg.obj
            val dispatcher = target as Dispatcher
            // add returns false when the tag is already paused, so a repeated pause does nothing.
            if (!dispatcher.g.add(tag)) {
                return
            }
            val iterator = dispatcher.d_3.values.iterator()
            while (iterator.hasNext()) {
                val hunter = iterator.next() as BitmapHunter
                val loggingEnabled = hunter.c.k
                val single = hunter.m
                val joined = hunter.n
                val hasMultiple = joined != null && !joined.isEmpty()
                if (single == null && !hasMultiple) {
                    continue
                }
                if (single != null && single.j.equals(tag)) {
                    hunter.c(single)
                    dispatcher.f.put(single.a(), single)
                    if (loggingEnabled) {
                        Utils.log("Dispatcher", "paused", single.b.b(), "because tag '$tag' was paused")
                    }
                }
                if (hasMultiple) {
                    // The walk runs from the end, so if detach shrinks the list the indices still
                    // to be read stay valid.
                    for (i in joined!!.size - 1 downTo 0) {
                        val action = joined[i] as Action<*>
                        if (action.j.equals(tag)) {
                            hunter.c(action)
                            dispatcher.f.put(action.a(), action)
                            if (loggingEnabled) {
                                Utils.log("Dispatcher", "paused", action.b.b(), "because tag '$tag' was paused")
                            }
                        }
                    }
                }
                // A hunter whose cancel() returns true after its matching actions are detached is
                // dropped from hunterMap through the iterator.
                if (hunter.a()) {
                    iterator.remove()
                    if (loggingEnabled) {
                        Utils.log("Dispatcher", "canceled", Utils.getLogIdsForHunter(hunter), "all actions paused")
                    }
                }
            }
        }

        // resume a tag
        12 -> {
            val tag = msg.obj
            val dispatcher = target as Dispatcher
            // remove returns false for a tag that was not paused, so nothing is resumed.
            if (!dispatcher.g.remove(tag)) {
                return
            }
            val iterator = dispatcher.f.values.iterator()
            var batch: MutableList<Action<*>>? = null
            while (iterator.hasNext()) {
                val action = iterator.next() as Action<*>
                if (action.j.equals(tag)) {
                    // The list is made only on the first match, so no message 13 is sent when no
                    // paused action carries the tag.
                    if (batch == null) {
                        batch = ArrayList()
                    }
                    batch.add(action)
                    iterator.remove()
                }
            }
            if (batch != null) {
                val mainHandler = dispatcher.i
                mainHandler.sendMessage(mainHandler.obtainMessage(13, batch))
            }
        }

        else -> {
            // Unknown message codes are reposted to Picasso.HANDLER rather than handled on this
            // thread.
            Picasso.HANDLER.post(g_2(0, this, msg))
        }
    }
}
