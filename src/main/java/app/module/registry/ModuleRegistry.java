/*
 * Abstract base for a registry that keeps an Android Context and shares one ordered list of ten
 * module classes across all instances, filled once when the class loads. Subclasses supply module
 * instances through getModules() and respond to applyMode().
 */
package app.module.registry;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import app.module.impl.EighthModule;
import app.module.impl.FifthModule;
import app.module.impl.FirstModule;
import app.module.impl.FourthModule;
import app.module.impl.NinthModule;
import app.module.impl.SecondModule;
import app.module.impl.SeventhModule;
import app.module.impl.SixthModule;
import app.module.impl.TenthModule;
import app.module.impl.ThirdModule;

public abstract class ModuleRegistry {
    /**
     * Holds Class objects, not instances, in the order First through Tenth; the list is public and
     * mutable, so any code can change it.
     */
    public static final LinkedList moduleClasses;

    public final Context context;

    public ModuleRegistry(Context context) {
        this.context = context;
    }
    static {
        moduleClasses = new LinkedList();
        moduleClasses.add(FirstModule.class);
        moduleClasses.add(SecondModule.class);
        moduleClasses.add(ThirdModule.class);
        moduleClasses.add(FourthModule.class);
        moduleClasses.add(FifthModule.class);
        moduleClasses.add(SixthModule.class);
        moduleClasses.add(SeventhModule.class);
        moduleClasses.add(EighthModule.class);
        moduleClasses.add(NinthModule.class);
        moduleClasses.add(TenthModule.class);
    }

    public abstract List getModules();

    public abstract void applyMode(int mode);

    public static ModuleRegistry instance;
}
