package talnolor

import kotlinx.datetime.LocalDate

// kind 0 turns the value into text, any other kind clears the trip table
class DbFunction(val kind: Int) : UnaryFunction<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Throws ClassCastException when the input is not a LocalDate.
                return (input as LocalDate).toString()
            }
            else -> {
                val st = (input as SqlConnection).prepare("DELETE FROM trip")
                try {
                    // The statement is closed even when the delete throws; the result is Unit
                    // since only the side effect matters.
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }
        }
    }

}
