/*
 * Builds lambdas that capture their target up front: text goes to the screen's input controller,
 * voucher clicks go to a with the view model, and a name deletes matching customer_storage rows.
 */
package talnolor

import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.presentation.nextgen.main.NextgenVouchersViewModel
import com.siemens.sdk.flow.loyalty.presentation.nextgen.main.a

fun inputListener(screen: InputScreen): (String) -> Unit = { text ->
    screen.inputController().onInput(text)
}

fun voucherClickListener(viewModel: NextgenVouchersViewModel): (LoyaltyVoucher) -> Any? = { voucher ->
    a(viewModel, voucher)
}

/**
 * Deletes the customer storage entry with the given [name].
 */
fun deleteByNameAction(name: String): (DbConnection) -> Unit = { connection ->
    val statement = connection.prepare("DELETE FROM customer_storage WHERE name = ?")
    try {
        statement.bindText(1, name)
        statement.step()
    } finally {
        // Closing in finally releases the statement even when binding or stepping throws.
        statement.close()
    }
}
