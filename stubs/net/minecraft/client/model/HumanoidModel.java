// Stand-in for Minecraft's HumanoidModel: its parts are drawn as their rotations.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.*;

public class HumanoidModel<T extends LivingEntity> {

    private final ModelPart root;
    public final ModelPart head;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;

    public HumanoidModel(ModelPart root) {
        this.root = root;
        this.head = root.getChild("head");
        this.body = root.getChild("body");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    public static LayerDefinition.MeshDefinition createMesh(CubeDeformation deformation, float yOffset) {
        return new LayerDefinition.MeshDefinition(List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"));
    }

    /**
     * All rotations are reset to zero and the arguments ignored, whereas the real model turns the
     * head and swings arms and legs from them.
     */
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        for (ModelPart part : root.children().values()) {
            part.xRot = 0;
            part.yRot = 0;
            part.zRot = 0;
        }
    }

    public void renderToBuffer(PoseStack poseStack, MultiBufferSource buffers) {
        root.children().forEach((name, part) -> buffers.draw(String.format("partie %s : x %.2f, y %.2f, z %.2f",
                name, part.xRot, part.yRot, part.zRot)));
    }
}
