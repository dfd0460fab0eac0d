package mapper;

import com.dalveno.generic.dto.VisitFieldDefinitionDTO;

import entity.VisitField;

/**
 * Turns a stored visit field into the field definition sent with its value; null stays null.
 */
public class VisitFieldMapper {
    public static VisitFieldDefinitionDTO toDto(VisitField source) {
        if (source == null) return null;
        VisitFieldDefinitionDTO dto = new VisitFieldDefinitionDTO();
        dto.setId(source.getId());
        dto.setName(source.getName());
        dto.setDataType(source.getType());
        return dto;
    }
}
