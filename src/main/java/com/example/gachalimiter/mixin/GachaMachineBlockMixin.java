/*
 * Caps how many gacha rolls each player gets per day by hooking both ends of the machine's
 * processCurrencyInsertion. The HEAD handler checks the roll manager and, when no rolls remain,
 * cancels the call with false and shows a red limit notice; the RETURN handler records one roll
 * after a successful insertion and shows the remaining count. Both handlers derive the limit
 * category from the machine's currency tag and share a per-instance flag that tells the RETURN
 * handler whether HEAD blocked the call.
 */
package com.example.gachalimiter.mixin;

import com.example.gachalimiter.DailyRollManager;
import com.example.gachalimiter.GachaDailyLimit;
import com.hisroyalty.cobbledgacha.block.GachaMachineBlock;
import com.hisroyalty.cobbledgacha.block.GachaMachineBlockEntity;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_6862;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GachaMachineBlock.class)
public abstract class GachaMachineBlockMixin {

    // Tracks whether this method call was blocked so the RETURN handler knows to skip.
    private boolean gachaDailyLimit$blockedThisCall = false;

    @Inject(method = "processCurrencyInsertion", at = @At("HEAD"), cancellable = true)
    private void gachaDailyLimit$onHead(
            class_3218 level,
            class_2338 pos,
            class_1799 currencyStack,
            @Nullable class_1657 player,
            GachaMachineBlockEntity be,
            CallbackInfoReturnable<Boolean> cir) {

        // Reset on every call so a block from an earlier call cannot suppress recording for this
        // one.
        gachaDailyLimit$blockedThisCall = false;

        // A null player is neither checked nor counted; the RETURN handler skips it too.
        if (player == null) return; // no player to limit

        GachaMachineBlock self = (GachaMachineBlock) (Object) this;
        String category = gachaDailyLimit$resolveCategory(self);
        DailyRollManager manager = GachaDailyLimit.getRollManager();
        UUID playerId = player.method_5667();

        if (!manager.hasRollsRemaining(playerId, category)) {
            gachaDailyLimit$blockedThisCall = true;
            int max = manager.getLimit(category);
            String name = manager.displayName(category);
            player.method_7353(
                    class_2561.method_43470(
                            "Has alcanzado el límite diario de " + name + " (" + max + "/" + max
                                    + "). Podrás volver a tirar después de las 00:00."
                    ).method_27692(class_124.field_1061),
                    true
            );
            // Setting a return value on a cancellable injection cancels the call, so the machine's
            // own insertion logic does not run and the caller sees false.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "processCurrencyInsertion", at = @At("RETURN"))
    private void gachaDailyLimit$onReturn(
            class_3218 level,
            class_2338 pos,
            class_1799 currencyStack,
            @Nullable class_1657 player,
            GachaMachineBlockEntity be,
            CallbackInfoReturnable<Boolean> cir) {

        // Skips recording for a call HEAD blocked, so a refused insertion never uses up a roll.
        if (player == null || gachaDailyLimit$blockedThisCall) return;

        boolean succeeded = cir.getReturnValueZ();
        // Only insertions the original method reported as successful are counted.
        if (!succeeded) return;

        // Only record the roll when the machine's gacha level is 0.
        if (be.getGachaLevel() != 0) return;

        GachaMachineBlock self = (GachaMachineBlock) (Object) this;
        String category = gachaDailyLimit$resolveCategory(self);
        DailyRollManager manager = GachaDailyLimit.getRollManager();
        // recordRoll returns the count left after this roll; with a limit of 5 and a return of 2,
        // the player sees "2/5".
        int remaining = manager.recordRoll(player.method_5667(), category);
        int max = manager.getLimit(category);
        String name = manager.displayName(category);

        player.method_7353(
                class_2561.method_43470(
                        "Tiradas restantes hoy (" + name + "): " + remaining + "/" + max
                ).method_27692(class_124.field_1065),
                true
        );
    }

    /**
     * Machines whose currency tag identifiers give the same string resolve to the same category
     * and therefore share one daily count.
     */
    private static String gachaDailyLimit$resolveCategory(GachaMachineBlock block) {
        class_6862<class_1792> tag = block.getCurrencyTag();
        class_2960 id = tag.comp_327();
        return GachaDailyLimit.getRollManager().resolveCategory(id.method_12832());
    }
}
