/*
 * Fragment for a camera screen that shows a live preview from a view class loaded by reflection,
 * with a list of results below it. onCreate creates a single-thread executor that onDestroy shuts
 * down, and retainInstance keeps this instance, and so the executor, across configuration changes.
 * onCreateView inflates the layout, puts the loaded view in place of the preview stub and connects
 * the list to a ResultAdapter. onViewCreated then collects the camera permission result: a grant
 * starts the camera, and any other result shows an error. onResume adds a screen tooltip and
 * onPause removes it.
 */
package talnolor

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.tooltip.TooltipEntry
import de.talnolor.utils.replaceLayout
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraInputFragment : EventHost() {
    var cameraInputProxy: ClearableView? = null
    lateinit var cameraExecutor: ExecutorService

    var resultAdapter: ResultAdapter? = null

    init {
        retainInstance = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        resultAdapter = ResultAdapter(
                    LocationResultHandler(this@CameraInputFragment)
                )

        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        val root = inflater.inflate(R.layout.haf_screen_camera, container, false) as ViewGroup
        // If the class is missing or is not a ClearableView, the error is logged and closeScreen
        // is called. cameraInputProxy then stays null, so the preview step below and restartCamera
        // do nothing.
        try {
            cameraInputProxy =
                Class.forName(proxyClassName).newInstance() as ClearableView
        } catch (e: ClassCastException) {
            Log.e("CameraInputView", "Failed to cast class", e)
            closeScreen()
        } catch (e: ClassNotFoundException) {
            Log.e("CameraInputView", "Failed to load class", e)
            closeScreen()
        }

        cameraInputProxy?.let {
            root.findViewById<ViewStub>(R.id.camera_preview)?.let { viewStub ->
                viewStub.replaceLayout(it.view)
            }
        }

        root.findViewById<RecyclerView>(R.id.camera_result_list).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingDecoration(context))
            adapter = resultAdapter
        }
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onPause() {
        super.onPause()
        getTooltipManager()?.removeTooltipView()
    }

    override fun onResume() {
        super.onResume()
        getTooltipManager()?.apply {
            addTooltip(getString(R.string.haf_tooltip_location_via_camera_key),
                TooltipEntry.Type.SCREEN, null, 0, 0, null)
            showNextTooltip()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

       // Each emitted permission result is handled in turn. The collection runs in the fragment's
       // lifecycleScope, so it is cancelled when the fragment is destroyed.
       lifecycleScope.launch {
           EnsurePermission.ensureCameraPermission(this@CameraInputFragment).collect{
               if(it != PermissionResult.GRANTED){
                   withContext(Dispatchers.Main) {
                       requireActivity().presentErrorV2(getString(R.string.haf_no_camera_permission), true)
                   }
               }else{
                   restartCamera()
               }
           }
        }
    }

    fun restartCamera() {
        cameraInputProxy?.apply {
            // these throw when the fragment is not attached, not created or has no view
            val context = requireContext()
            val executor = cameraExecutor
            val lifecycleOwner = viewLifecycleOwner
            startCamera()
        }
    }

    /**
     * Read by onCreateView, which needs it to name a class that has a no-argument constructor and
     * implements ClearableView.
     */
    val proxyClassName = "de.talnolor.camerainputview.CameraInputView"

    val namedValues: Map<String, Int> = emptyMap()
}
