package standin;

import com.google.gson.JsonElement;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for the mod loader's part in applying mixins: a Java agent that starts the Mixin
 * library, adds the mixin configs named in fabric.mod.json and passes each class loaded after it
 * through the Mixin transformer.
 */
public final class MixinAgent {

    private MixinAgent() {
    }

    /** Runs before the main class. */
    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.service", MixinAgentService.class.getName());
        MixinBootstrap.init();
        for (JsonElement config : ServerLauncher.modJson().getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.SERVER);
        IMixinTransformer transformer = MixinAgentService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                if (loader == null || redefined != null) {
                    return null;
                }
                String className = name.replace('/', '.');
                byte[] result = transformer.transformClassBytes(className, className, bytes);
                return result == bytes ? null : result;
            }
        });
    }
}
