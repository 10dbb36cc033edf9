/*
 * Maps the integer vibration codes 0 to 3 onto named constants.
 */
package tw.com.renritia.sdk.player.model

enum class VibrateTypeEnum(val type: Int) {
  SYSTEM(0),
  LIGHT(1),
  HEAVY(2),
  RIGID(3);

  companion object {

    /**
     * Returns null for a null or unmatched code, such as 5.
     */
    @JvmStatic
    fun fromInt(type: Int?): VibrateTypeEnum? {
      for (vte in values()) {
        if (type != null && vte.type == type) {
          return vte
        }
      }
      return null
    }
  }
}
