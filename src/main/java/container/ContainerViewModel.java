package container;

/** The model of a section whose content fills a container layout (AbstractSectionBinding, ContainerBaseBinding). */
public class ContainerViewModel {
}
