/*
 * Loading happens in the owner's lifecycle scope. The configuration result is folded into two
 * branches. On success the loader may first open external content, then publishes the built
 * tariffs and the variants, runs the base update and clears the error. On failure it runs the base
 * update only when no tariffs are shown yet, then publishes the formatted error. The loading flag
 * is set to true before the load and back to false after either branch.
 */
package talnolor

import kotlin.Unit

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import de.talnolor.model.TariffVariant
import de.talnolor.tariff.TariffList
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.concurrency.ControlledRunner
import kotlinx.coroutines.launch

/**
 * The loader for loading tariff search data.
 *
 * Each update launches a coroutine, running at most one search at a time, and publishes the
 * tariffs, the variants, the loading state and the error text.
 */
class TariffSearchTariffLoader(
    lifecycleOwner: LifecycleOwner,
    private val activity: FragmentActivity,
    val searchParams: TariffRequestParams,
    private val allowNavigation: Boolean,
    private val talnolorViewNavigation: ViewNavigation,
) : LifecycleLoader(activity, lifecycleOwner) {

    /**
     * One runner is shared by all update calls on this loader, so overlapping calls go through the
     * same runner rather than each starting its own load.
     */
    private val updateRunner = ControlledRunner<Unit>()

    override fun update(
        errorText: MutableLiveData<String?>,
        tariffList: MutableLiveData<TariffList?>,
        variantList: MutableLiveData<List<TariffVariant>>,
        isLoading: MutableLiveData<Boolean>,
        filterInfo: MutableLiveData<TariffFilterState?>,
    ) {
        // Because lifecycleScope is used, the work is cancelled when the owner's lifecycle is
        // destroyed.
        owner.lifecycleScope.launch {
            updateRunner.joinPreviousOrRun {
                // The flag is set before the load starts, so observers see loading for the whole
                // call.
                isLoading.value = true
                // loadConfiguration returns a Result, and fold handles its success and failure
                // cases separately.
                ConfigLoader(activity).loadConfiguration(searchParams).fold(
                    onSuccess = { data ->
                        if (data.externalContent != null && !talnolorViewNavigation.isClosed) {
                            val externalContent = data.externalContent
                            val eventContent = externalContent?.let {
                                createContent(it, data)
                            }
                            // Whether navigation is allowed picks one of two option values. The
                            // same setting, inverted, decides whether back behaviour is disabled.
                            val uriOptions = if (allowNavigation) 12 else 7
                            val disableBackBehavior = !allowNavigation
                            eventContent?.let {
                                // This runs only when the result has external content and the
                                // navigation is not closed, and it runs before the tariff list is
                                // published.
                                ExternalLinkHandler2.handleExternalLinkWithOptions(
                                    activity,
                                    it,
                                    talnolorViewNavigation,
                                    null,
                                    uriOptions,
                                    disableBackBehavior
                                )
                            }
                        }
                        tariffList.value =
                            TariffBuilder.buildTariffResult(context, data, false, null, null)
                        variantList.value = data.variantList.orEmpty()
                        super.update(
                            errorText, tariffList, variantList,
                            isLoading, filterInfo
                        )
                        errorText.value = null
                    },
                    onFailure = { error ->
                        if (tariffList.value == null) {
                            // Skipping the base update when tariffs already exist keeps the
                            // earlier successful result; in that case only the error text changes.
                            super.update(
                                errorText,
                                tariffList,
                                variantList,
                                isLoading,
                                filterInfo
                            )
                        }
                        errorText.value =
                            ErrorMessageFormatter.formatErrorForOutput(context, error).toString()
                    },
                )
                // This is reached after either branch, because fold has handled both outcomes.
                isLoading.value = false
            }
        }
    }
}
