package com.alrotia.dadhapharma.productlist.ui.activity;

import com.alrotia.dadhapharma.productlist.model.Validation;

import java.util.List;

/**
 * Shared holder for a list of Validation entries. The list is static and can be reached without
 * getInstance.
 */
public class ValidateChemistSingleton
{
    private static final ValidateChemistSingleton ourInstance = new ValidateChemistSingleton();

    private static List<Validation> multifirmlist;

    public static ValidateChemistSingleton getInstance()
    {
        return ourInstance;
    }

    private ValidateChemistSingleton()
    {
    }

    public static List<Validation> getMultifirmlist() {
        // Null until setMultifirmlist is called.
        return multifirmlist;
    }

    public static void setMultifirmlist(List<Validation> multifirmlist) {
        // Stores the given reference without copying it, so later changes by the caller show
        // through.
        ValidateChemistSingleton.multifirmlist = multifirmlist;
    }
}
