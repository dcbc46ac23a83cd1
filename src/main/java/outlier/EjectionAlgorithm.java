package outlier;

/** One way of finding the addresses to eject from a balancer's rotation. */
public interface EjectionAlgorithm {
}
