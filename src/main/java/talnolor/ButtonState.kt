package talnolor

/** What a button takes: clicks ([DEFAULT]), none ([DISABLED]), none while its action runs ([LOADING]). */
enum class ButtonState { DEFAULT, DISABLED, LOADING }
