package de.talnolor.utils;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.model.ProductFilter;
import de.talnolor.utils.options.OptionDescriptionProviderFactory;
import de.talnolor.utils.options.RequestOptionsUtils;

import talnolor.JourneyRequestConfig;
import talnolor.OptionGroup;

import java.util.List;

public class StationTableOptionDescriptionProvider implements OptionDescriptionProvider {

    public final Context context;
    public final JourneyRequestConfig request;
    public final List<ProductFilter> stations;
    public boolean alwaysShowProducts;

    /**
     * Creates the description provider
     * @param context The context used to create the description
     * @param request The request used to get the restriction info from
     * @param stations The list of entries to get the product filters from necessaray for station table filter option group
     */
    public StationTableOptionDescriptionProvider(Context context, JourneyRequestConfig request, List<ProductFilter> stations) {
        this.context = context;
        this.stations = stations;
        this.request = request;

        // fill in the entry default for the alwaysShowProducts property
        alwaysShowProducts = MainConfig.instance.shouldShowProductsDescription(request);
    }

    @Override
    public String getOptionsDescription() {

        // The UI definition is read from a raw resource on every call, so the description reflects
        // the current request state.
        OptionGroup desc = RequestOptionsUtils.getUiDefinitions(context, de.talnolor.android.R.raw.haf_gui_station_table_options);
        OptionDescriptionProvider generator = OptionDescriptionProviderFactory.createDescriptionProvider(context, desc, request, alwaysShowProducts, false, stations, null);
        return generator.getOptionsDescription();
    }

    /**
     * Set if the product should be enabled, even if all available stations do not support them.
     *
     * If set to false the user will only see products that are available at the
     * selected station. If true the user will see all
     * products, even if the selected entry does not have all of them.
     *
     * @see MainConfig#shouldShowProductsDescription(talnolor.MapItem)
     * @param alwaysShowProducts If to always show all products.
     */
    public void setAlwaysShowProducts(boolean alwaysShowProducts) {
        this.alwaysShowProducts = alwaysShowProducts;
    }

}
