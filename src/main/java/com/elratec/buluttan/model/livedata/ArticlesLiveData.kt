/*
 * Streams every child under an articles reference as a list of Article while observed. Each change
 * rebuilds the list from the whole snapshot in child order, so observers get full replacements,
 * and an empty node yields an empty list.
 */
package com.elratec.buluttan.model.livedata

import androidx.lifecycle.LiveData
import com.elratec.buluttan.model.Article
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

class ArticlesLiveData(private val articlesRef: DatabaseReference) : LiveData<List<Article>>(), ValueEventListener {

    /**
     * Always this object; kept so onInactive removes the same listener onActive added.
     */
    private lateinit var listener: ValueEventListener

    override fun onActive() {
        super.onActive()
        articlesRef.addValueEventListener(this)
        listener = this
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        val articles = mutableListOf<Article>()

        snapshot.children.forEach { dataSnapshot ->
            articles.add(Article.create(dataSnapshot))
        }

        value = articles
    }

    override fun onCancelled(error: DatabaseError) {
        // Only logged; observers keep the last list.
        Timber.d(error.toException(), "Listen articles cancelled")
    }

    override fun onInactive() {
        super.onInactive()
        articlesRef.removeEventListener(listener)
    }
}
