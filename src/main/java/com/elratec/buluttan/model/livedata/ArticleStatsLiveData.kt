/*
 * Exposes live view, like and share counts for one article from a Realtime Database node while the
 * LiveData has active observers. onActive attaches this object to the article's child, and each
 * data change posts a fresh ArticleStats. onInactive detaches the same listener. With a null
 * article id nothing is attached and no value is ever emitted.
 */
package com.elratec.buluttan.model.livedata

import androidx.lifecycle.LiveData
import com.elratec.buluttan.model.ArticleStats
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

class ArticleStatsLiveData(
    private val articleStatRef: DatabaseReference,
    private val articleId: String?
): LiveData<ArticleStats>(), ValueEventListener {

    /**
     * Read in onInactive only under the same non-null id check that guards its assignment.
     */
    private lateinit var listener: ValueEventListener

    override fun onActive() {
        super.onActive()
        if (articleId != null) {
            articleStatRef.child(articleId).addValueEventListener(this)
            listener = this
        }
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // The boxed Integer type lets a missing field come back as null.
        val views = snapshot.child("views").getValue(Int::class.javaObjectType)
        val likes = snapshot.child("likes").getValue(Int::class.javaObjectType)
        val shares = snapshot.child("shares").getValue(Int::class.javaObjectType)

        value = ArticleStats(views, likes, shares)
    }

    override fun onCancelled(error: DatabaseError) {
        // Only logged; observers keep the last value.
        Timber.d(error.toException(), "Listen article stats cancelled")
    }

    override fun onInactive() {
        super.onInactive()
        if (articleId != null) {
            articleStatRef.child(articleId).removeEventListener(listener)
        }
    }
}
