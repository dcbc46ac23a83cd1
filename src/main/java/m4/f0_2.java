package m4;

/** Makes the object it stands for when asked. */
public interface f0_2 {
    Object a_6();
}
