/*
 * Builds an ad record from a Firebase snapshot. The private constructor makes create the only way
 * to get an instance, so each record comes from a single snapshot read.
 */
package com.elratec.buluttan.model

import com.google.firebase.database.DataSnapshot

data class AdInfo private constructor(
  val adId: String? = null,
  val logoAlignment: String? = null,
  val logoClickURL: String? = null,
  val logoId: String? = null,
  val logoURL: String? = null
) {

  companion object {
    private const val AD_INFO = "adInfo"

    @JvmStatic
    fun create(snapshot: DataSnapshot): AdInfo {
      // All five fields are read under the adInfo child. A missing field yields null rather than
      // failing, so partial data gives a partial record.
      val adId = snapshot.child(AD_INFO).child("adId").getValue(String::class.java)
      val logoAlignment = snapshot.child(AD_INFO).child("logoAlignment").getValue(String::class.java)
      val logoClickURL = snapshot.child(AD_INFO).child("logoClickURL").getValue(String::class.java)
      val logoId = snapshot.child(AD_INFO).child("logoId").getValue(String::class.java)
      val logoURL = snapshot.child(AD_INFO).child("logoURL").getValue(String::class.java)
      return AdInfo(adId, logoAlignment, logoClickURL, logoId, logoURL)
    }
  }

}
