// Stand-in for the platform class kd.bos.entity.property.MuliLangTextProp.
package kd.bos.entity.property;

public class MuliLangTextProp {
}
