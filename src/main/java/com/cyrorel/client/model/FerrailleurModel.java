package com.cyrorel.client.model;

import com.cyrorel.CyroRel;
import com.cyrorel.entity.FerrailleurEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/**
 * Modèle humanoïde du Ferrailleur. Les bras prennent la pose du geste en cours
 * ({@link com.cyrorel.entity.FerrailleurAnimation}), synchronisé par l'entité.
 */
public class FerrailleurModel extends HumanoidModel<FerrailleurEntity> {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(CyroRel.id("ferrailleur"), "main");

    public FerrailleurModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64);
    }

    @Override
    public void setupAnim(FerrailleurEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        float wave = (float) Math.sin(ageInTicks * 0.6F);
        switch (entity.getAnimation()) {
            case RUMMAGE -> {
                // Fouille : les deux bras plongent devant lui, en alternance.
                rightArm.xRot = -0.9F + wave * 0.25F;
                leftArm.xRot = -0.9F - wave * 0.25F;
            }
            case COUNT_COINS -> {
                // Compte ses pièces : main gauche tendue, la droite y pioche.
                leftArm.xRot = -1.1F;
                leftArm.yRot = 0.4F;
                rightArm.xRot = -0.8F + wave * 0.15F;
                rightArm.yRot = -0.3F;
            }
            case HAGGLE -> {
                // Marchandage : bras droit levé qui gesticule.
                rightArm.xRot = -1.6F + wave * 0.35F;
                rightArm.zRot = -0.2F;
                leftArm.xRot = -0.4F;
            }
            case STRETCH -> {
                // Étirement : les deux bras au ciel.
                rightArm.xRot = -2.9F;
                leftArm.xRot = -2.9F;
                rightArm.zRot = 0.15F;
                leftArm.zRot = -0.15F;
            }
            default -> {
            }
        }
    }
}
